/*
 * Finishes the collage activity held by the owning SaveBitmapCallback when it runs.
 */
package app.callbacks;

public class FinishActivityTask implements Runnable{

    public final SaveBitmapCallback owner;

    public FinishActivityTask(SaveBitmapCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
