/*
 * Dagger members injector for ConversationListViewModel. injectFields takes one value from each of
 * its five providers. It assigns the session and image loader through
 * ConversationViewModelInjector, then the context, message store and message service through its
 * own static setters. ConversationListViewModelFactory calls those same setters when it builds a
 * view model.
 */
package im.bato.common;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.data2.MessageFactory;
import garteto.manager.MessageManager;
import garteto.profile.ProfileService;

public final class ConversationListViewModelMembersInjector implements MembersInjector<ConversationListViewModel> {
	private Provider<ProfileService> eventBusProvider;
	private Provider<MediaLoader> loaderProvider;
	private Provider<Context> contextProvider;
	private Provider<MessageFactory> storeProvider;
	private Provider<MessageManager> serviceProvider;

	public ConversationListViewModelMembersInjector(final Provider<ProfileService> eventBusProvider,
			final Provider<MediaLoader> loaderProvider, final Provider<Context> contextProvider,
			final Provider<MessageFactory> storeProvider, final Provider<MessageManager> serviceProvider) {
		this.eventBusProvider = eventBusProvider;
		this.loaderProvider = loaderProvider;
		this.contextProvider = contextProvider;
		this.storeProvider = storeProvider;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public void injectMembers(final ConversationListViewModel instance) {
		injectFields(instance);
	}

	/**
	 * Each provider's get runs once per injection. The calls are independent field writes, so
	 * their order has no effect on the result.
	 */
	public void injectFields(ConversationListViewModel instance) {
		ConversationViewModelInjector.injectSession(instance, eventBusProvider.get());
		ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
		injectContext(instance, contextProvider.get());
		injectStore(instance, storeProvider.get());
		injectService(instance, serviceProvider.get());
	}

	/**
	 * Writes the protected field directly; protected members are visible here because this class
	 * is in the same package, im.bato.common.
	 */
	public static void injectContext(final ConversationListViewModel instance, final Context param) {
		instance.context = param;
	}

	public static void injectStore(final ConversationListViewModel instance, final MessageFactory param) {
		instance.conversationStore = param;
	}

	public static void injectService(final ConversationListViewModel instance, final MessageManager param) {
		instance.messageService = param;
	}
}
