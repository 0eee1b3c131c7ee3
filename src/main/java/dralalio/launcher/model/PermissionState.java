/*
 * Three outcomes with no fields, declared in the order that values() and ordinal follow.
 */
package dralalio.launcher.model;

/**
 * Android's answer to a runtime-permission request. DeniedPermanently is a denial after which no
 * rationale is to be shown any more, so asking again shows nothing.
 */
public enum PermissionState {
    Granted,
    Denied,
    DeniedPermanently
}
