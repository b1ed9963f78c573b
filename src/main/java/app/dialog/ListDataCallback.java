package app.dialog;

import app.task.TaskResult;

import java.util.List;

public class ListDataCallback implements TaskResult.Callback<List<b.a.a.a.i>> {
    public final RedeemDialog owner;

    public ListDataCallback(RedeemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TaskResult<List<b.a.a.a.i>> result) {
        // loaded records purchase success; the dialog dismisses on both outcomes.
        if (result.isSuccess()) {
            owner.loaded = true;
            owner.scheduleDismiss();
        } else {
            owner.loaded = false;
            owner.scheduleDismiss();
        }
    }
}
