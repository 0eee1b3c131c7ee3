package common;

/**
 * Kind of failure a PVException carries next to its code.
 */
public enum ErrorType {
}
