/*
 * One callback for a dialog's outcome: an action code with optional data.
 */
package b.c.c.f;

public interface DialogResultListener {
    void onResult(int action, Object data);
}
