package support;

/**
 * A dialog with a left and a right button, each told to its own listener.
 */
public interface NetworkDialog {
    interface LeftClickListener {
        void onClick(NetworkDialog dialog);
    }

    interface RightClickListener {
        void onClick(NetworkDialog dialog, int which);
    }
}
