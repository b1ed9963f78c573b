/*
 * Checks the advertising-id fetch that AdIdHolder starts when it is first created, and what
 * happens when a fetch fails. The fetch runs on the background pool, so each test settles before
 * reading the holder's static adId and its result.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.task.AsyncResult;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.app.CameraApplaction;

import org.junit.Test;

public class AdIdFetchTaskTest extends AppTestBase {

    @Test
    public void holderFetchesTheAdvertisingId() {
        AdIdHolder holder = AdIdHolder.getInstance();
        // getInstance starts the fetch in the background, and settle waits until it has finished.
        settle();
        assertNotNull(AdIdHolder.adId);
        assertEquals(AdIdHolder.adId, holder.result.getResult());
    }

    @Test
    public void failedFetchFailsTheResult() {
        AdIdHolder holder = AdIdHolder.getInstance();
        settle();
        // A fresh result is used so that the earlier success cannot hide the failure checked
        // below.
        holder.result = new AsyncResult<>();
        CameraApplaction app = CameraApplaction.instance;
        // With no application instance the task cannot fetch the id. The finally block puts the
        // instance back so that later tests still have an application.
        CameraApplaction.instance = null;
        try {
            new AdIdFetchTask(holder).run();
        } finally {
            CameraApplaction.instance = app;
        }
        assertTrue(holder.result.isFailure());
    }
}
