/*
 * Dagger factory for ConversationListViewModel. get delegates to create, which constructs the view
 * model with a PrivateConversationManager taken from its provider. create then sets the session
 * and image loader through ConversationViewModelInjector, and the context, store and service
 * through the static setters of ConversationListViewModelMembersInjector. The static newInstance
 * and newInstanceOf helpers build a factory or a bare view model directly from the arguments they
 * are given.
 */
package im.bato.common;

import android.content.Context;

import im.bato.conversation.loader.MediaLoader;

import garteto.typing.PrivateConversationManager;
import garteto.data2.MessageFactory;
import garteto.manager.MessageManager;
import garteto.profile.ProfileService;

public final class ConversationListViewModelFactory implements dagger.internal.Factory {
	private final javax.inject.Provider<ProfileService> eventBusProvider;
	private final javax.inject.Provider<MediaLoader> conversationLoaderProvider;
	private final javax.inject.Provider<Context> contextProvider;
	private final javax.inject.Provider<MessageFactory> storeProvider;
	private final javax.inject.Provider<MessageManager> serviceProvider;
	/**
	 * Supplies the PrivateConversationManager that create passes to the view model's constructor.
	 */
	private final javax.inject.Provider<PrivateConversationManager> viewModelProvider;

	public ConversationListViewModelFactory(final javax.inject.Provider<PrivateConversationManager> viewModelProvider,
		final javax.inject.Provider<ProfileService> eventBusProvider,
		final javax.inject.Provider<MediaLoader> conversationLoaderProvider,
		final javax.inject.Provider<Context> contextProvider,
		final javax.inject.Provider<MessageFactory> storeProvider,
		final javax.inject.Provider<MessageManager> serviceProvider) {
		this.viewModelProvider = viewModelProvider;
		this.eventBusProvider = eventBusProvider;
		this.conversationLoaderProvider = conversationLoaderProvider;
		this.contextProvider = contextProvider;
		this.storeProvider = storeProvider;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public ConversationListViewModel get() {
		// Each call builds a new view model from fresh provider values; this class caches no
		// instance.
		return create();
	}

	public ConversationListViewModel create() {
		// The constructor only wires the refresh trigger. loadConversations reads session only
		// when a refresh fires, so session must be injected before refresh is called.
		ConversationListViewModel instance = newInstanceOf(viewModelProvider.get());

		ConversationViewModelInjector.injectSession(instance, eventBusProvider.get());
		ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
		ConversationListViewModelMembersInjector.injectContext(instance, contextProvider.get());
		ConversationListViewModelMembersInjector.injectStore(instance, storeProvider.get());
		ConversationListViewModelMembersInjector.injectService(instance, serviceProvider.get());

		return instance;
	}

	public static ConversationListViewModelFactory newInstance(final javax.inject.Provider<PrivateConversationManager> viewModelProvider,
		final javax.inject.Provider<ProfileService> eventBusProvider,
		final javax.inject.Provider<MediaLoader> conversationLoaderProvider,
		final javax.inject.Provider<Context> contextProvider,
		final javax.inject.Provider<MessageFactory> storeProvider,
		final javax.inject.Provider<MessageManager> serviceProvider) {
		return new ConversationListViewModelFactory(viewModelProvider,
			eventBusProvider,
			conversationLoaderProvider,
			contextProvider,
			storeProvider,
			serviceProvider);
	}

	/**
	 * Only the constructor runs here, so the session, loader, context, store and service fields
	 * stay unset until something injects them.
	 */
	public static ConversationListViewModel newInstanceOf(final PrivateConversationManager viewModelProvider) {
		return new ConversationListViewModel(viewModelProvider);
	}
}
