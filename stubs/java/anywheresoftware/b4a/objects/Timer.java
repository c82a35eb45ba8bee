// Stand-in for the B4A runtime's Timer: raises "<event>_tick" every interval ms on the main thread while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled) return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, eventName + "_tick");
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.interval = interval;
    }
    public boolean IsInitialized() { return ba != null; }
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean e) {
        if (e == enabled) return;
        enabled = e;
        BA.handler.removeCallbacks(tick);
        if (e) BA.handler.postDelayed(tick, interval);
    }
    public long getInterval() { return interval; }
    public void setInterval(long i) { interval = i; if (enabled) { BA.handler.removeCallbacks(tick); BA.handler.postDelayed(tick, i); } }
}
