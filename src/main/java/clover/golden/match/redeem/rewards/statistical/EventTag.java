package clover.golden.match.redeem.rewards.statistical;

import android.content.Context;
import android.os.Bundle;

/**
 * The event tag is a specify data for Event. <br>
 * It is dispatched to its callback for each matching event.
 *
 */
public final class EventTag implements Cloneable {

    private static int nextId;
    private int id;
    private int type;
    private Callback callback;

    private EventTag(){}

    public interface Callback {

        /**
         * call back when the tag is dispatched.
         *
         * @param context The context.
         * @param tag     The event tag.
         * @param event   The event.
         * @param data    The data
         */
        void onEvent(Context context, EventTag tag, StatisticalEvent event, Bundle data);
    }

    public int getType() {
        return type;
    }

    /**
     * Does nothing when there is no callback or the event is null.
     */
    void dispatch(Context context, StatisticalEvent event, Bundle data) {
        if(null != callback && event != null) {
            callback.onEvent(context, this, event, data);
        }
    }

    /**
     * Equality and hash depend only on id, so tags with the same id are equal whatever their type
     * or callback.
     */
    public int hashCode() {
        return id;
    }

    public boolean equals(Object that) {
        boolean result = false;

        if(null != that) {
            if(that instanceof EventTag) {
                result = matches((EventTag)that);
            }
        }

        return result;
    }

    public boolean matches(EventTag that) {
        boolean result = false;

        if(null != that) {
            result = that.id == this.id;
        }

        return result;
    }
}
