/*
 * Shows the in-call screen over the lock screen, binds the layout to itself and a CallViewModel,
 * and sends keypad presses to the view model's presenter. While resumed, it subscribes to
 * CallManager's state stream. Each emission stores CallManager's current presenter in the view
 * model and loads the call info into it, and onPause disposes that subscription. The activity
 * finishes when the status LiveData turns DISCONNECTED and CallUtils.shouldStayOpen is false. It
 * also finishes when a DISCONNECTED state arrives while that LiveData still holds no value.
 * addContact, sendSms and dialCaller all route through launchWithCaller, which builds an intent
 * from the caller's number.
 */
package com.zalvitra;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;

import com.zalvitra.model.Caller;
import com.zalvitra.service.CallManager;
import com.zalvitra.util.CallUtils;

import res.DrawableRes;

import adapters.CardAdapter;
import adapters.CharacterListAdapter;

public class CallActivity extends androidx.appcompat.app.AppCompatActivity {
    public CallViewModel viewModel;
    private com.zalvitra.databinding.CcCallscreenBinding binding;
    /**
     * Starts as an empty disposable so onPause can dispose it even before any subscription exists;
     * each onResume replaces it with a live subscription.
     */
    private io.reactivex.rxjava3.disposables.Disposable disposable = io.reactivex.rxjava3.disposables.Disposable.empty();

    public void addContact(){
        // ACTION_INSERT on the contacts URI opens a new-contact editor with the phone field
        // prefilled from the caller's number.
        launchWithCaller(number -> new Intent(android.content.Intent.ACTION_INSERT, android.provider.ContactsContract.Contacts.CONTENT_URI).putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, number));

    }

    /**
     * Each launcher supplies only how to turn a number into an intent; the caller lookup, flags
     * and error handling stay in launchWithCaller.
     */
    private interface IntentFactory {
        android.content.Intent get(String number);
    }
    /**
     * Does nothing when the view model has no caller or the number is null or empty. Otherwise it
     * adds FLAG_ACTIVITY_NEW_TASK and starts the intent. Any exception from startActivity, such as
     * no matching activity, is printed and swallowed, so a failed launch leaves the call screen as
     * it was.
     */
    public void launchWithCaller(IntentFactory intentFactory) {
        Caller caller = viewModel.getCaller().getValue();
        if (caller != null && !android.text.TextUtils.isEmpty(caller.getNumber())) {

            Intent intent = intentFactory.get(caller.getNumber());
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }
    public void sendSms(String body){
        // Builds an "smsto:" URI from the number, so "555" becomes "smsto:555", and passes the
        // message text in the sms_body extra.
        launchWithCaller(number ->
                new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:" + number))
                        .putExtra("sms_body", body));

    }

    public void dialCaller(){
        // ACTION_CALL places the call directly instead of opening a dialer with the number filled
        // in.
        launchWithCaller(number -> new android.content.Intent(android.content.Intent.ACTION_CALL, android.net.Uri.parse("tel:" + number)));
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAG4", "onCreate: CallActivity started");
        // From API 27 the activity methods replace the window flags; the older path also sets
        // FLAG_DISMISS_KEYGUARD, which the newer path does not request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            Window window = getWindow();
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        binding = com.zalvitra.databinding.CcCallscreenBinding.inflate(getLayoutInflater());
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // refresh the views automatically.
        binding.setLifecycleOwner(this);
        binding.setActivity(this);
        setContentView(binding.getRoot());

        // Light theme: override the dark default colors and drawables
        if(!ZalviTraApp.darkTheme) {
            binding.getRoot().setBackgroundColor(android.graphics.Color.parseColor("#F6FAFF"));
            binding.contentLayout.setBackgroundColor(android.graphics.Color.parseColor("#F6FAFF"));
            binding.muteButton.setBackgroundResource(DrawableRes.cc_call_mute_btn);
            binding.holdButton.setBackgroundResource(DrawableRes.cc_call_mute_btn);
            binding.activeCallButton.setBackgroundResource(DrawableRes.cc_call_active_btn);
            binding.contactTopButton.setBackgroundResource(DrawableRes.cc_contact_top_btn);
            binding.speakerButton.setBackgroundResource(DrawableRes.cc_speaker_70);
            binding.endCallButton.setBackgroundResource(DrawableRes.cc_end_call_70);
            binding.answerButton.setBackgroundResource(DrawableRes.cc_answer_call_70);
            binding.rejectButton.setBackgroundResource(DrawableRes.cc_reject_call_70);
            binding.smsIcon.setImageResource(DrawableRes.cc_sms);
            binding.contactIcon.setImageResource(DrawableRes.cc_contact);
            binding.dialKeyboardIcon.setImageResource(DrawableRes.cc_dial_keyboard);
            binding.searchBox.setBackgroundResource(DrawableRes.cc_search);
            binding.dialInput.setHintTextColor(android.graphics.Color.parseColor("#DBDBDB"));
            binding.dialInput.setTextColor(Color.GRAY);
            binding.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
            binding.numberText.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
            binding.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
            binding.durationText.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
            binding.infoText.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
            binding.bottomPanel.setBackgroundColor(android.graphics.Color.parseColor("#F6FAFF"));
        }
        viewModel = new ViewModelProvider(this).get(CallViewModel.class);

        binding.setViewModel(viewModel);
        // Uses the same shouldStayOpen check that decides below whether a disconnected call closes
        // the screen.
        viewModel.setEnabled(CallUtils.shouldStayOpen(this));
        CharacterListAdapter adapter = new CharacterListAdapter();
        // The presenter is looked up at press time, so a key goes to whichever presenter onResume
        // last stored from CallManager; the key also shows in the keypad's field.
        adapter.setOnCharacterClickListener(character -> {
            viewModel.getPresenter().pressKey(character);
            binding.dialInput.append(String.valueOf(character));
        });
        binding.dialPadList.setAdapter(adapter);
        if(!ZalviTraApp.darkTheme)
            binding.dialPadList.setBackgroundColor(android.graphics.Color.parseColor("#F6FAFF"));

        android.graphics.drawable.Drawable itemDecor = androidx.core.content.ContextCompat.getDrawable(this, ZalviTraApp.darkTheme?DrawableRes.cc_divider:DrawableRes.cc_divider_dialer);
        // dialPadList must already have a GridLayoutManager from the layout, or this cast or
        // getSpanCount fails. With 3 columns, 2 is passed to the divider decoration.
        androidx.recyclerview.widget.GridLayoutManager layoutManager = (androidx.recyclerview.widget.GridLayoutManager) binding.dialPadList.getLayoutManager();
        binding.dialPadList.addItemDecoration(new decoration.GridDividerDecoration(itemDecor, itemDecor, layoutManager.getSpanCount() - 1));

        // getInstance stays null until ZalviTraApp.init has run, and the adapter then receives a
        // null card list.
        ZalviTraApp callApp = ZalviTraApp.getInstance();
        CardAdapter cardAdapter = new CardAdapter(callApp==null?null:callApp.getCards(), (ZalviTraApp.Card card) -> {
            // On API 26 and above the system is asked to dismiss the keyguard first. The card's
            // intent then starts in a cleared new task, and this activity finishes and removes its
            // own task. addFlags changes the Card's stored intent, but ORing the same flags again
            // on a later tap has no further effect.
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                keyguardManager.requestDismissKeyguard(CallActivity.this, null);
            }
            Intent intent = card.getIntent();
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            com.utils.AppUtils.prepareIntent(intent, false, -1);
            CallActivity.this.startActivity(intent);
            CallActivity.this.finishAndRemoveTask();
        });

        binding.cardList.setAdapter(cardAdapter);

        // Only the LiveData status can close the screen after the first state; while
        // shouldStayOpen is true the screen stays up after a disconnect.
        viewModel.getStatus().observe(this, status -> {
            if (status == CallManager.Status.DISCONNECTED && !CallUtils.shouldStayOpen(CallActivity.this))
                CallActivity.this.finish();
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops state updates while the screen is not in the foreground; onResume subscribes again
        // and receives fresh state.
        disposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();

        disposable = CallManager.getInstance(this)
                .observeState()
                .subscribe(state -> {
                    // A DISCONNECTED state that arrives before any status was loaded means there
                    // is no call to show, so the screen closes without binding data.
                    if (viewModel.getStatus().getValue() == null && CallManager.Status.DISCONNECTED.equals(state.status))
                        CallActivity.this.finish();
                    else {
                        // The presenter is fetched again on every emission, so keypad presses
                        // always reach the presenter CallManager currently holds.
                        viewModel.setPresenter(CallManager.getInstance(CallActivity.this).getPresenter());
                        viewModel.loadCallInfo(getApplicationContext(),state);
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("TAG4", "CallActivity onStart: started");
    }




}
