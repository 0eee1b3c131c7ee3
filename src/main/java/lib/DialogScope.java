package lib;

/**
 * The dialog handed to button actions and dismiss handlers.
 */
public interface DialogScope {
}
