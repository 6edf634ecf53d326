package daldanor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import teldara.IxeDialog;

import ralneno.Window;

/*
 * Main program manager. Builds the window and runs its updates.
 */
public class Manager implements Runnable {
    /* 
     * A scheduler allow to run repetitive action autommatically on a different thread, that waits
     * automatically instead of doing annoying sleep. (or doing stupid loops calling sleep repetitively...)
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1); //The 1 is for how many thread. Automatically create threads.
    private final ScheduledFuture<?> scheduler_handle; //Used to cancel the scheduled updates.

    private final Window window;

    public Manager()
    {
        this.window = new Window(HardInfo.NAME);
        
        // Dialogs use this window as parent; it must be set before scheduling, since the first run
        // starts immediately.
        IxeDialog.DialogWindow = this.window;

        // Initial delay 0: updates start at once and run on the scheduler thread, not the Swing
        // event thread.
        this.scheduler_handle = scheduler.scheduleAtFixedRate(this, 0, 100, TimeUnit.MILLISECONDS);
        // Run 'this' as if it was a function but on another thread, named 'run' here, every 100 millisecond, until canceled.
    }

    public void run()
    {
        // request_close is raised by the close button or the Exit menu item and only polled here,
        // so exit can lag up to 100 ms.
        if (window.request_close) {
            this.scheduler_handle.cancel(true); //stop run method
            System.exit(0);
        }
        else {
            this.window.update();
        }
    }
}
