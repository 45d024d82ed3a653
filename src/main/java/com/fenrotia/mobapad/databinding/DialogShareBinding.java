/*
 * Abstract holder for the views of a share dialog: two linear layouts and five share-target
 * images. The constructor only stores the views it receives. The subclass supplies them from its
 * mapped slots and passes 0 local fields, so nothing here is observed for changes.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogShareBinding extends ViewDataBinding {
    public final LinearLayout bottomLinear;
    public final ImageView shareToFacebook;
    public final ImageView shareToFriend;
    public final ImageView shareToQq;
    public final ImageView shareToQzone;
    public final ImageView shareToWeixin;
    public final LinearLayout topLinear;

    public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomLinear, ImageView shareToFacebook, ImageView shareToFriend,
        ImageView shareToQq, ImageView shareToQzone, ImageView shareToWeixin,
        LinearLayout topLinear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLinear = bottomLinear;
        this.shareToFacebook = shareToFacebook;
        this.shareToFriend = shareToFriend;
        this.shareToQq = shareToQq;
        this.shareToQzone = shareToQzone;
        this.shareToWeixin = shareToWeixin;
        this.topLinear = topLinear;
    }

}
