/*
 * Shows a floating chat button while a Zendesk chat session is live, and keeps the chat visitor's
 * identity in step with the current account. register adds the manager as a process-level
 * lifecycle observer and registers an activity-callbacks object built around it. On each start it
 * follows the account flow and watches the chat state, and both write into the shared uiState
 * flow; onStop cancels that work. attachChatFab collects uiState for each activity to add or
 * remove the button, and saveFabPosition and restoreFabPosition carry its dragged position through
 * the same state. openChat and startChatWithTag launch the messaging screen, the latter after
 * swapping the stored visitor tag.
 */
package com.dorvobex.lite.zendesk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.events.ZendeskChatScreenState
import analytics.events.ScreenRoute
import com.dorvobex.lite.R
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.local.database.Account
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.splash.SplashActivity
import app.binding.ChatFabBinding
import androidx.core.view.updatePadding
import app.util.hideKeyboard
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.logging.Logger
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import app.util.AxisConstraint
import app.util.DebouncedClickListener
import app.util.makeDraggable
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatInfo
import zendesk.chat.ChatMenuAction
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.ChatSessionStatus
import zendesk.chat.ObservationScope
import zendesk.chat.Providers
import zendesk.chat.VisitorInfo
import zendesk.chat.VisitorPath
import zendesk.messaging.MessagingActivity

class ZendeskChatManager(
    private val accountRepo: AccountRepo,
    private val sharedPreferenceManager: SharedPreferenceManager
) : DefaultLifecycleObserver {
    /**
     * Replaced in onStart once cancelled, so coroutines started after a restart run under a live
     * job.
     */
    private var job: CompletableJob = SupervisorJob()

    /**
     * Each read builds a new scope on Dispatchers.Default around whichever job is current, so
     * cancelling that job stops everything launched through it.
     */
    private val scope: CoroutineScope
        get() = CoroutineScope(Dispatchers.Default + job)

    /**
     * Built once, on the first openChat; the chat menu offers only the end-chat action and no
     * pre-chat form is shown.
     */
    private val chatConfiguration by lazy {
        ChatConfiguration.builder()
            .withChatMenuActions(ChatMenuAction.END_CHAT)
            .withPreChatFormEnabled(false)
            .build()
    }

    /**
     * Assigned in onStart and cancelled in onStop, so onStart must run before onStop reads it.
     */
    private lateinit var observationScope: ObservationScope

    /**
     * Shared state: chat-info callbacks and the chat-state observer set isActiveChatAvailable,
     * saveFabPosition sets the button position, and every attachChatFab collector runs again on
     * each new value.
     */
    private val uiState = MutableStateFlow(ZendeskChatScreenState())

    /**
     * Stores the visitor info in the Chat providers configuration and also pushes it through the
     * profile provider, whose result is not observed because the callback is null.
     */
    private fun updateVisitorInfo(visitorInfo: VisitorInfo) {
        val chatProvidersConfiguration = ChatProvidersConfiguration.builder()
            .withVisitorInfo(visitorInfo)
            .build()
        Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration)
        profileProvider?.setVisitorInfo(visitorInfo, null)
    }

    private val chatProvider
        get() = providers.chatProvider()

    private val connectionProvider
        get() = providers.connectionProvider()

    private val profileProvider
        get() = providers.profileProvider()

    /**
     * The non-null assertion means that reading any provider getter before Chat has providers
     * throws a NullPointerException.
     */
    private val providers: Providers
        get() = Chat.INSTANCE.providers()!!

    /**
     * Call once with the application; the process observer gets onStart and onStop when the app as
     * a whole enters or leaves the foreground, not per activity.
     */
    fun register(application: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        application.registerActivityLifecycleCallbacks(ZendeskLifecycleCallbacks(this))
    }

    /**
     * Attach/Show FAB when user enter a new activity
     */
    fun attachChatFab(activity: AppCompatActivity) {
        //reconnect to chat if user open chat screen
        if (activity is MessagingActivity) {
            // Reconnects each time the messaging screen itself comes up.
            connectionProvider.connect()
        }
        // Collection is suspended while the activity is not resumed and ends with the activity's
        // lifecycle scope.
        activity.lifecycleScope.launchWhenResumed {
            uiState.collect {
                // Both views are looked up on every emission, so the button is added at most once
                // per activity; if the activity has no layout_root view, contentView is null and
                // nothing is added.
                val activeRootView = activity.findViewById<FrameLayout>(R.id.layout_root_chat_fab)
                val contentView = activity.findViewById<ViewGroup>(R.id.layout_root)?.rootView as ViewGroup?
                if (it.isActiveChatAvailable) {
                    if (activeRootView == null && contentView != null) {
                        // Inflated without attaching, so the view is added only after its click
                        // and drag behaviour is set up.
                        val binding = ChatFabBinding.inflate(LayoutInflater.from(activity), contentView, false)
                        // Taps within 800 ms of one another open the chat only once.
                        binding.chatFabLayout.setOnClickListener(object : DebouncedClickListener(800){
                            override fun onDebouncedClick(v: View) {
                                openChat(activity)
                            }
                        })
                        binding.chatFabLayout.makeDraggable(AxisConstraint.AXIS_X)
                        contentView.addView(binding.root)

                        // Root insets exist only once the view is attached; otherwise a one-shot
                        // listener applies them on attach and then removes itself.
                        if (ViewCompat.isAttachedToWindow(contentView)) {
                            ViewCompat.getRootWindowInsets(
                                contentView
                            )?.let { insets ->
                                val safeInset =
                                    insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                // Pads the button's root by the system bar insets, so the
                                // draggable button stays clear of the status and navigation bars.
                                binding.root.updatePadding(top = safeInset.top, bottom = safeInset.bottom)
                            }
                        } else {
                            contentView.addOnAttachStateChangeListener(object :View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                    contentView.removeOnAttachStateChangeListener(this)
                                    ViewCompat.getRootWindowInsets(
                                        contentView
                                    )?.let { insets ->
                                        val safeInset =
                                            insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                        binding.root.updatePadding(top = safeInset.top, bottom = safeInset.bottom)
                                    }
                                }

                                override fun onViewDetachedFromWindow(v: View) {
                                }
                            })
                        }


                        // With a saved position, gravity is cleared so that the absolute x and y
                        // take effect; for example, a saved x of 120 and y of 640 place the button
                        // at those pixel offsets.
                        if (uiState.value.isChatFabPositioned()) {
                            (binding.chatFabLayout.layoutParams as FrameLayout.LayoutParams).apply {
                                gravity = 0
                                binding.chatFabLayout.layoutParams = this
                            }
                            binding.chatFabLayout.x = uiState.value.chatFabPositionX!!
                            binding.chatFabLayout.y = uiState.value.chatFabPositionY!!
                        } else {
                            // Without a saved position, the button starts at its root's own
                            // coordinates.
                            binding.chatFabLayout.x = binding.root.x
                            binding.chatFabLayout.y = binding.root.y
                        }
                    }
                } else {
                    // When no chat is active, the button's root is taken out of the content view.
                    contentView?.removeView(activeRootView)
                }
            }
        }
    }

    /**
     * Hide the keyboard when leaving [MessagingActivity]
     */
    fun removeChatFab(activity: Activity) {
        if (activity is MessagingActivity) {
            activity.hideKeyboard()
        }
    }

    /**
     * Copies the button's current coordinates into uiState; collectors run again, but they add a
     * button only where none exists yet.
     */
    fun saveFabPosition(activity: Activity) {
        activity.findViewById<ConstraintLayout>(R.id.layout_chat_fab)?.let { fab ->
            uiState.value = uiState.value.copy(
                chatFabPositionX = fab.x,
                chatFabPositionY = fab.y
            )
        }
    }

    /**
     * Applies only the coordinates that were saved and leaves a null axis untouched.
     */
    fun restoreFabPosition(activity: Activity) {
        activity.findViewById<ConstraintLayout>(R.id.layout_chat_fab)?.let { fab ->
            uiState.value.chatFabPositionX?.let { fab.x = it }
            uiState.value.chatFabPositionY?.let { fab.y = it }
        }
    }

    /**
     * Open [MessagingActivity]
     */
    private fun openChat(context: Context) {
        // Launches the messaging screen with the chat engine, the chat title and the shared
        // configuration.
        MessagingActivity.builder()
            .withEngines(ChatEngine.engine())
            .withToolbarTitleRes(R.string.chat)
            .show(
                context,
                chatConfiguration
            )
    }

    /**
     * Removes the previously stored tags from the visitor, then stores and adds only the new route
     * tag; for example, a stored list of "billing" followed by the route tag "orders" leaves just
     * "orders" both in preferences and on the visitor.
     */
    fun startChatWithTag(context: Context, zendeskChatTag: ScreenRoute, visitorPath: VisitorPath? = null) {
        val tags = sharedPreferenceManager.getStringList("KEY_ZENDESK_CHAT_TAGS")
        profileProvider?.removeVisitorTags(tags.map { it }, null)
        tags.clear()
        tags.add(zendeskChatTag.tag)
        sharedPreferenceManager.putStringList("KEY_ZENDESK_CHAT_TAGS", tags)
        profileProvider?.addVisitorTags(listOf(zendeskChatTag.tag), VisitorTagCallback())
        openChat(context)
    }


    override fun onStart(owner: LifecycleOwner) {
        // the job is cancelled in onStop, so a new one is needed
        if (!job.isActive) {
            job = SupervisorJob()
        }

        // distinctUntilChanged skips repeated equal accounts, so only a real account change
        // triggers a sync, and collectLatest drops a sync still in progress when a newer account
        // arrives.
        scope.launch {
            accountRepo.currentAccountFlow
                .distinctUntilChanged()
                .collectLatest {
                    syncChatUser(it)
                }
        }

        // A one-off read that sets availability when the app starts; on error the state is left
        // unchanged.
        chatProvider?.getChatInfo(object : ZendeskCallback<ChatInfo>() {
            override fun onError(error: ErrorResponse?) {
            }

            override fun onSuccess(chatInfo: ChatInfo?) {
                uiState.value = uiState.value.copy(
                    isActiveChatAvailable = chatInfo?.isChatting == true && chatProvider
                        .chatState?.chatSessionStatus != ChatSessionStatus.ENDED
                )
            }
        })

        observationScope = ObservationScope()
        // Stricter than the one-off reads: a chat that has logs counts even if it is not chatting,
        // and ENDING counts as unavailable; for example, isChatting false with three logs and
        // status ON_HOLD still shows the button.
        chatProvider.observeChatState(observationScope) {
            uiState.value = uiState.value.copy(
                isActiveChatAvailable = (it.isChatting || it.chatLogs.size > 0) &&
                        it.chatSessionStatus != ChatSessionStatus.ENDED &&
                        it.chatSessionStatus != ChatSessionStatus.ENDING
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stops the account collection and the chat-state observation; the next onStart creates
        // both again.
        job.cancel()
        observationScope.cancel()
    }


    /**
     * Reads the chat info first, because an identity reset is allowed only when no chat is
     * running.
     */
    private fun syncChatUser(account: Account?) {
        chatProvider?.getChatInfo(object : ZendeskCallback<ChatInfo>() {
            override fun onError(error: ErrorResponse?) {
                Logger.log("Error getting chat info")
            }

            override fun onSuccess(chatInfo: ChatInfo?) {
                uiState.value = uiState.value.copy(
                    isActiveChatAvailable = chatInfo?.isChatting ?: false
                )
                // Missing account fields become empty strings in the visitor info.
                val name = account?.fullName ?: ""
                val email = account?.email ?: ""
                val phone = account?.phone ?: ""
                val id = account?.id ?: ""
                val visitorInfo: VisitorInfo = VisitorInfo.builder()
                    .withName(name)
                    .withEmail(email)
                    .withPhoneNumber(phone)
                    .build()

                // A null chatInfo goes to the else branch and only updates the visitor info.
                if (chatInfo != null && chatInfo.isChatting != true) {
                    val oldUserId = sharedPreferenceManager.getString("KEY_ZENDESK_CURRENT_USER_ID", "")
                    // Only a non-empty stored id that equals the current account id counts as the
                    // same user; any other case clears the cache and resets the identity.
                    if (oldUserId.isNotEmpty() && oldUserId == id) {
                        updateVisitorInfo(visitorInfo)
                        Logger.log("User info updated %s %s %s", name, email, phone)
                    } else {
                        Logger.log("Changing user $email")
                        // The stored id is written only inside the reset callback, so if the reset
                        // never completes, the next sync tries it again.
                        Chat.INSTANCE.clearCache()
                        Chat.INSTANCE.resetIdentity { _ ->
                            updateVisitorInfo(visitorInfo)
                            sharedPreferenceManager.putString("KEY_ZENDESK_CURRENT_USER_ID", id)
                            Logger.log("User info reset %s %s %s", name, email, phone)
                        }
                    }
                } else {
                    // While a chat is running, the identity and the stored id are kept. Once this
                    // chat ends, a later sync for a different account then resets the identity.
                    Logger.log("Chat in progress. Not updating user until next app launch")
                    updateVisitorInfo(visitorInfo)
                }
            }
        })
    }

    /**
     * Only logs whether adding the visitor tag succeeded.
     */
    class VisitorTagCallback() : ZendeskCallback<Void>() {
        override fun onError(error: ErrorResponse?) {
            Logger.log("Set visitor tag failed")
        }

        override fun onSuccess(result: Void?) {
            Logger.log("Set visitor tag success")
        }
    }

    companion object {
        /**
         * A public one-element list holding SplashActivity's fully qualified class name.
         */
        val excludeActivities = listOf(SplashActivity::class.qualifiedName)
    }
}
