package app.calendar.permission;

/** A View that ViewState tracks. */
public interface ViewTarget {
}
