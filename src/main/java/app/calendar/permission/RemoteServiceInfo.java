package app.calendar.permission;

/**
 * What RemoteInfoService's remote side reports; no caller reads it.
 */
public final class RemoteServiceInfo {
}
