/*
 * Turns a View click into a call on the shared Listener, passing the source id fixed at
 * construction, so that one listener can tell many clickable views apart.
 */
package com.fenrotia.mobapad.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener
{
    public final Listener mListener;
    public final int mSourceId;
    
    public OnClickListener(final Listener mListener, final int mSourceId) {
        this.mListener = mListener;
        this.mSourceId = mSourceId;
    }
    
    @Override
    public void onClick(final View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }
    
    public interface Listener
    {
        void _internalCallbackOnClick(final int p0, final View p1);
    }
}
