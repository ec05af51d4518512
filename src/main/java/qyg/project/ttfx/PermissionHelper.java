/*
 * Declares an empty class with no fields or methods.
 */
package qyg.project.ttfx;

public class PermissionHelper {
}
