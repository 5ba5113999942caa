package a.b;

/**
 * Takes the value of a dialog: button 1 is OK, 2 is Cancel.
 */
public interface InputListener {
    void inputDone(int action, int button, String value);
}
