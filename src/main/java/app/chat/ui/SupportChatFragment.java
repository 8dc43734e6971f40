/*
 * Runs the support chat screen: it shows a Conversation's messages from Realm, fetches newer ones,
 * posts new text and hands picked images to AttachmentPickCallback. Given a Conversation, it shows
 * that thread with back and phone buttons and starts no fetch while setting up. Without one, it
 * uses the first SupportAgent row's support thread id and fetches that thread. One request at a
 * time is tracked in pendingRequest, which onActivated, onStart and onDestroyed inspect so a
 * running request is not replaced. The Realm instance opened with the fragment is closed in
 * onDestroyed.
 */
package app.chat.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import attachment.AttachmentPicker;

import app.ext.DialogsKt;
import app.ext.IntentsKt;
import app.ext.JsonExtensionsKt;
import app.ext.OkHttpExtensionsKt;
import app.ext.ResourcesKt;
import app.ext.WindowExtensionsKt;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import app.model.Comment;
import app.model.Conversation;
import app.model.SupportAgent;

import app.nav.MainScreen;

import app.navigation.StackHostFragment;

import app.networking.BaseRequest;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreen;

import okhttp3.RequestBody;

import app.screen.Screen;
import app.screen.ScreenContainer;

import transition.SlideYTransition;

import org.jetbrains.anko.Sdk27PropertiesKt;

import app.web.OpenUrlAction;

public final class SupportChatFragment extends BaseScreen {
    /**
     * The view is built on first use, so getContext is only read once the screen first asks for
     * it.
     */
    private final Lazy<ChatScreen> screenView = LazyKt.lazy(() -> new ChatScreen(getContext()));
    /**
     * Opened when the fragment is constructed and closed in onDestroyed; Realm objects read from
     * it are only usable while it stays open.
     */
    private final Realm realm = Realm.getDefaultInstance();
    
    /**
     * When non-null, the screen shows this given thread; when null, the user's own thread is used
     * through userThread instead.
     */
    private Conversation adminThread;
    private Conversation userThread;
    private SupportAgent user;
    /**
     * Last fetch or post created; each new one replaces it, so only the newest can be inspected or
     * cancelled.
     */
    private BaseRequest pendingRequest;
    private AttachmentPicker attachmentPicker = new AttachmentPicker();
    /**
     * Set in attachInsetsListener from the given thread or from the agent's support thread id, and
     * sent with every fetch and post.
     */
    private int threadId;
    /**
     * Set by a tapped message link so the next onActivated skips its fetch; onActivated resets it.
     */
    private boolean suppressReload;
    private boolean hasText;
    
    public SupportChatFragment(Conversation thread) {
        adminThread = thread;
        // Both are the first rows found in Realm, read whether or not a thread was passed.
        user = realm.where(SupportAgent.class).findFirst();
        userThread = realm.where(Conversation.class).findFirst();
    }
    
    public SupportChatFragment() {
        this(null);
    }
    
    private ChatScreen getScreenView() {
        return screenView.getValue();
    }
    
    /**
     * Returns the parent host's own parent only when it is a MainScreen, otherwise null, so
     * callers must check before pushing screens.
     */
    private MainScreen getHostScreen() {
        Screen parentScreen = getParentHost();
        MainScreen mainScreen = null;
        
        if (parentScreen != null) {
            Screen grandParent = parentScreen.getParent();
            if (grandParent instanceof MainScreen) {
                mainScreen = (MainScreen) grandParent;
            }
        }
        return mainScreen;
    }
    
    private void setupAdapter() {
        MessageAdapter adapter;
        
        // The given thread wins over userThread; with no given thread, userThread must already be
        // loaded. Messages are sorted newest first by timestamp.
        if (adminThread != null) {
            RealmResults<Comment> messages = adminThread.getMessageList()
                    .sort("timestamp", Sort.DESCENDING);
            adapter = new MessageAdapter(messages, user);
        } else {
            RealmResults<Comment> messages = userThread.getMessageList()
                    .sort("timestamp", Sort.DESCENDING);
            adapter = new MessageAdapter(messages, user);
        }
        
        // Images in messages open in a web screen; the flag skips the refresh when coming back
        adapter.setOnItemClickListener(url -> {
            // Blank urls are ignored, so a tap on a message without a link does nothing.
            if (!StringsKt.isBlank(url)) {
                suppressReload = true;
                MainScreen hostScreen = getHostScreen();
                if (hostScreen != null) {
                    StackHostFragment stackHost = hostScreen.getParentHost();
                    if (stackHost != null) {
                        // The override is set on the stack host before the push below, so it is in
                        // place for that push.
                        StackHostFragment.overrideTransition$default(stackHost, new SlideYTransition(), false, 2, null);
                    }
                }
                MainScreen nextHostScreen = getHostScreen();
                if (nextHostScreen != null) {
                    StackHostFragment stackHost = nextHostScreen.getParentHost();
                    if (stackHost != null) {
                        stackHost.pushScreen(new OpenUrlAction(url));
                    }
                }
            }
            return Unit.INSTANCE;
        });
        getScreenView().getRecyclerView().setAdapter(adapter);
    }
    
    private void showFetchError() {
        // With a cached thread the generic fetch-failure text is shown; without one the dialog is
        // built from the failed request itself, with mask 1 leaving the message at its default.
        if (userThread != null) {
            DialogsKt.showErrorDialog$default(getContext(),
                    ResourcesKt.getStringRes(getContext(), R.string.failed_fetching_latest_messages), null, 2, null);
        } else {
            DialogsKt.showErrorDialog$default(getContext(), null, pendingRequest, 1, null);
        }
    }
    
    /**
     * Success callback of the fetch. It re-reads the open thread because the fetch may have
     * just stored it. A Conversation row must exist by now, since userThread is used without a
     * null check.
     */
    private void refreshMessages() {
        userThread = realm.where(Conversation.class).equalTo("id", threadId).findFirst();
        
        // An empty thread only shows the no-messages view; the adapter is neither built nor
        // notified.
        if (userThread.getMessageList().size() == 0) {
            getScreenView().getNoMessagesView().setVisibility(View.VISIBLE);
        } else {
            // The first fetch that finds messages builds the adapter; later ones only tell the
            // existing adapter to redraw.
            if (getScreenView().getRecyclerView().getAdapter() == null) {
                setupAdapter();
            } else {
                RecyclerView.Adapter adapter = getScreenView().getRecyclerView().getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            getScreenView().getNoMessagesView().setVisibility(View.GONE);
        }
        
        getScreenView().getLoaderView().fadeOut(false);
        // Re-enables the buttons that attachInsetsListener or onSendClicked disabled.
        getScreenView().getSendButton().setEnabled(true);
        getScreenView().getImageButton().setEnabled(true);
    }
    
    private void showPostError() {
        // Hides the loader shown by onSendClicked and re-enables both buttons, keeping the typed
        // text so the user can send again.
        getScreenView().getLoaderView().fadeOut(true);
        DialogsKt.showErrorDialog$default(getContext(),
                ResourcesKt.getStringRes(getContext(), R.string.post_failed), null, 2, null);
        getScreenView().getSendButton().setEnabled(true);
        getScreenView().getImageButton().setEnabled(true);
    }
    
    private void refreshAfterPost() {
        getScreenView().getLoaderView().fadeOut(true);
        
        // With no adapter yet, as when the thread had no messages at setup, the first post creates
        // it.
        if (getScreenView().getRecyclerView().getAdapter() == null) {
            setupAdapter();
        } else {
            if (adminThread != null) {
                // The thread field is re-read from Realm, by id or as the first Conversation row,
                // before the adapter redraws.
                adminThread = realm.where(Conversation.class)
                        .equalTo("id", adminThread.getIdValue())
                        .findFirst();
            } else {
                userThread = realm.where(Conversation.class).findFirst();
            }
            getScreenView().getRecyclerView().getAdapter().notifyDataSetChanged();
        }
        
        // Clearing fires the text watcher, which disables send; the next line enables it again.
        getScreenView().getTextField().getText().clear();
        getScreenView().getSendButton().setEnabled(true);
        getScreenView().getImageButton().setEnabled(true);
        getScreenView().getNoMessagesView().setVisibility(View.GONE);
    }
    
    /**
     * Pops this screen off its stack host; with no host the click does nothing.
     */
    private static final void onBackClicked(SupportChatFragment fragment, View view) {
        StackHostFragment parentHost = fragment.getParentHost();
        if (parentHost != null) {
            parentHost.popScreen();
        }
    }
    
    private static final void onPhoneClicked(Conversation adminThread, SupportChatFragment fragment, View view) {
        String phoneNumber = adminThread.getMemberValue().getPhoneNumber();
        
        // A blank phone number shows an error dialog instead of starting the dialer intent.
        if (!StringsKt.isBlank(phoneNumber)) {
            fragment.getContext().startActivity(IntentsKt.createDialIntent(phoneNumber));
        } else {
            DialogsKt.showErrorDialog$default(fragment.getContext(),
                    ResourcesKt.getStringRes(fragment.getContext(), R.string.no_phone_number), null, 2, null);
        }
    }
    
    private void bindListeners() {
        getScreenView().getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendClicked(SupportChatFragment.this, view);
            }
        });
        
        getScreenView().getImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onImageClicked(SupportChatFragment.this, view);
            }
        });
    }
    
    private static final void onSendClicked(SupportChatFragment fragment, View view) {
        String text = fragment.getScreenView().getTextField().getText().toString();
        
        // Whitespace-only text sends nothing; otherwise the loader shows and both buttons stay
        // disabled until refreshAfterPost or showPostError runs.
        if (!StringsKt.isBlank(text)) {
            fragment.getScreenView().getLoaderView().fadeIn(true);
            fragment.getScreenView().getSendButton().setEnabled(false);
            fragment.getScreenView().getImageButton().setEnabled(false);
            
            // The request is kept in pendingRequest so onDestroyed can cancel it and onActivated
            // and onStart can see its state.
            fragment.pendingRequest = new PostSupportMessageRequest(
                    fragment.buildRequestBody(),
                    () -> {
                        fragment.refreshAfterPost();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        fragment.showPostError();
                        return Unit.INSTANCE;
                    },
                    fragment.threadId
            );
        }
    }
    
    private static final void onImageClicked(SupportChatFragment fragment, View view) {
        // The picked result comes back through onActivityResult.
        fragment.attachmentPicker.pickImage(fragment.getActivity());
    }
    
    private RequestBody buildRequestBody() {
        // Reads the text field at call time, so it must run before refreshAfterPost clears it. For
        // thread 42 and text "Hi", the JSON holds supportThreadID 42 and text "Hi".
        return OkHttpExtensionsKt.toRequestBody(JsonExtensionsKt.jsonOf(
                TuplesKt.to("supportThreadID", threadId),
                TuplesKt.to("text", getScreenView().getTextField().getText().toString())
        ));
    }
    
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so send stays disabled and shows the
                // unfocused icon.
                hasText = !StringsKt.isBlank(String.valueOf(s));
                
                if (hasText) {
                    Sdk27PropertiesKt.setImageResource(getScreenView().getSendButton(), R.drawable.ic_send_focused);
                    getScreenView().getSendButton().setEnabled(true);
                } else {
                    Sdk27PropertiesKt.setImageResource(getScreenView().getSendButton(), R.drawable.ic_send);
                    getScreenView().getSendButton().setEnabled(false);
                }
            }
        };
    }
    
    /**
     * If suppressReload is set, the screen is returning from a link or image flow, and no fetch is
     * started. The draft is cleared either way, because onActivityResult already passed it on to
     * the preview screen.
     */
    @Override
    public void onActivated() {
        super.onActivated();
        
        WindowExtensionsKt.setLightStatusBar(getActivity().getWindow(), false);
        
        if (!suppressReload) {
            BaseRequest currentRequest = pendingRequest;
            // With no request, the state is null, not DONE, and the inner check also sees null, so
            // a fetch starts; a DONE request also leads to a fetch; any other state clears the
            // draft and returns without one.
            BaseRequest.RequestState currentState = (currentRequest != null)
                    ? currentRequest.getState()
                    : null;
            
            if (currentState != BaseRequest.RequestState.DONE) {
                BaseRequest request = pendingRequest;
                BaseRequest.RequestState state = (request != null)
                        ? request.getState()
                        : null;
                
                if (state != null) {
                    suppressReload = false;
                    getScreenView().getTextField().getText().clear();
                    return;
                }
            }
            
            pendingRequest = new GetSupportMessagesRequest(
                    user.getRole(),
                    threadId,
                    () -> {
                        refreshMessages();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        showFetchError();
                        return Unit.INSTANCE;
                    }
            );
        }
        
        suppressReload = false;
        getScreenView().getTextField().getText().clear();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        BaseRequest currentRequest = pendingRequest;
        BaseRequest.RequestState currentState = (currentRequest != null)
                ? currentRequest.getState()
                : null;
        
        // Same rule as onActivated: only a finished or missing request is replaced, so a fetch
        // still running is not duplicated.
        if (currentState == BaseRequest.RequestState.DONE || pendingRequest == null) {
            pendingRequest = new GetSupportMessagesRequest(
                    user.getRole(),
                    threadId,
                    () -> {
                        refreshMessages();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        showFetchError();
                        return Unit.INSTANCE;
                    }
            );
        }
    }
    
    @Override
    public ScreenContainer createContainer() {
        return getScreenView();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A blank draft is passed on as null rather than as whitespace.
        String draftText = !StringsKt.isBlank(getScreenView().getTextField().getText())
                ? getScreenView().getTextField().getText().toString()
                : null;
        
        // A new callback is built per result with this result's request code, which it compares
        // with the picker's camera and gallery codes.
        attachmentPicker.handleResult(requestCode, resultCode, data, new AttachmentPickCallback(requestCode, this, draftText));
    }
    
    @Override
    public void attachInsetsListener() {
        super.attachInsetsListener();
        
        Conversation thread = adminThread;
        // With a given thread the adapter is set at once from Realm, and this method starts no
        // fetch.
        if (thread != null) {
            
            setupAdapter();
            // threadId is set after setupAdapter, which does not read it.
            threadId = thread.getIdValue();
            
            getScreenView().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked(SupportChatFragment.this, view);
                }
            });
            getScreenView().getPhoneButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhoneClicked(thread, SupportChatFragment.this, view);
                }
            });
            getScreenView().showContact(thread.getMemberValue());
        } else {
            // The agent row must exist here, since user is dereferenced without a check.
            threadId = user.getSupportThreadId();
            
            pendingRequest = new GetSupportMessagesRequest(
                    user.getRole(),
                    threadId,
                    () -> {
                        refreshMessages();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        showFetchError();
                        return Unit.INSTANCE;
                    }
            );
            
            // Cached messages show at once while the fetch runs; with no cached thread the loader
            // shows and the buttons stay off until refreshMessages enables them.
            if (userThread != null) {
                if (userThread.getMessageList().size() == 0) {
                    
                    getScreenView().getNoMessagesView().setVisibility(View.VISIBLE);
                } else {
                    
                    getScreenView().getNoMessagesView().setVisibility(View.GONE);
                    
                    setupAdapter();
                }
            } else {
                getScreenView().getLoaderView().fadeIn(true);
                getScreenView().getSendButton().setEnabled(false);
                getScreenView().getImageButton().setEnabled(false);
            }
        }
        
        // Listeners are attached in both branches, after the views above are configured.
        getScreenView().getTextField().addTextChangedListener(createTextWatcher());
        bindListeners();
    }
    
    @Override
    public void onDestroyed() {
        super.onDestroyed();
        
        // Only a request that exists and has not reached DONE is cancelled.
        if (pendingRequest == null || pendingRequest.getState() != BaseRequest.RequestState.DONE) {
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
        }
        
        // The Realm is closed after the request is cancelled; the fetch's success callback
        // re-reads threads from this Realm.
        realm.close();
        attachmentPicker.release(getContext());
    }
    
    /**
     * Static accessors let AttachmentPickCallback read the picker, host screen and thread id.
     */
    public static final AttachmentPicker attachmentPickerOf(SupportChatFragment fragment) {
        return fragment.attachmentPicker;
    }
    
    public static final MainScreen hostScreenOf(SupportChatFragment fragment) {
        return fragment.getHostScreen();
    }
    
    public static final int threadIdOf(SupportChatFragment fragment) {
        return fragment.threadId;
    }
}
