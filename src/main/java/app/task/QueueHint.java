package app.task;

// Marker type that selects the TaskQueue constructor overload.
public class QueueHint {
}
