package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitra.CallActivity;
import com.zalvitra.CallViewModel;
import com.zalvitra.view.TimerTextView;

import res.LayoutRes;

/**
 * Data binding of cc_callscreen, the in-call screen; its variables are the activity and the
 * activity's CallViewModel. CcCallscreenBindingImpl writes the bound values.
 */
public abstract class CcCallscreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TimerTextView durationText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final ImageView muteButton;
    @NonNull
    public final ImageView holdButton;
    @NonNull
    public final ImageView speakerButton;
    @NonNull
    public final FrameLayout activeCallButton;
    @NonNull
    public final ImageView dialKeyboardIcon;
    @NonNull
    public final FrameLayout contactTopButton;
    @NonNull
    public final ImageView contactIcon;
    @NonNull
    public final ImageView smsIcon;
    @NonNull
    public final ImageView answerButton;
    @NonNull
    public final ImageView rejectButton;
    @NonNull
    public final ImageView endCallButton;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final LinearLayout searchBox;
    @NonNull
    public final EditText dialInput;
    @NonNull
    public final RecyclerView dialPadList;
    @NonNull
    public final RecyclerView cardList;

    @Bindable
    protected CallActivity mActivity;

    @Bindable
    protected CallViewModel mViewModel;

    protected CcCallscreenBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout, TextView nameText, TextView numberText, TextView statusText,
            TimerTextView durationText, TextView infoText, ImageView muteButton, ImageView holdButton,
            ImageView speakerButton, FrameLayout activeCallButton, ImageView dialKeyboardIcon,
            FrameLayout contactTopButton, ImageView contactIcon, ImageView smsIcon, ImageView answerButton,
            ImageView rejectButton, ImageView endCallButton, LinearLayout bottomPanel, LinearLayout searchBox,
            EditText dialInput, RecyclerView dialPadList, RecyclerView cardList) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.numberText = numberText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.infoText = infoText;
        this.muteButton = muteButton;
        this.holdButton = holdButton;
        this.speakerButton = speakerButton;
        this.activeCallButton = activeCallButton;
        this.dialKeyboardIcon = dialKeyboardIcon;
        this.contactTopButton = contactTopButton;
        this.contactIcon = contactIcon;
        this.smsIcon = smsIcon;
        this.answerButton = answerButton;
        this.rejectButton = rejectButton;
        this.endCallButton = endCallButton;
        this.bottomPanel = bottomPanel;
        this.searchBox = searchBox;
        this.dialInput = dialInput;
        this.dialPadList = dialPadList;
        this.cardList = cardList;
    }

    public abstract void setActivity(@Nullable CallActivity activity);

    @Nullable
    public CallActivity getActivity() {
        return mActivity;
    }

    public abstract void setViewModel(@Nullable CallViewModel viewModel);

    @Nullable
    public CallViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CcCallscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CcCallscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CcCallscreenBinding>inflateInternal(inflater, LayoutRes.cc_callscreen, root, attachToRoot, component);
    }

    @NonNull
    public static CcCallscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CcCallscreenBinding bind(@NonNull View view) {
        return (CcCallscreenBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, LayoutRes.cc_callscreen);
    }
}
