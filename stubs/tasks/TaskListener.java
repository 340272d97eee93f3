// Stand-in for the Play services Tasks success, failure and cancel listeners, as one interface
// (merged under an invented name).
package tasks;

public interface TaskListener {
    void onSuccess(Object result);

    void onFailure(Exception exception);

    void onCanceled();
}
