/*
 * Dagger members injector that fills a BaseConversationViewModel from four providers: session,
 * image loader, context and app context. Every injection calls get on each provider, so whether
 * instances are shared depends on how the providers are scoped.
 */
package im.bato.common;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.model.BaseModel;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class BaseConversationViewModelMembersInjector<M extends BaseModel> implements MembersInjector<BaseConversationViewModel<M>> {
	private Provider<ProfileService> eventBusProvider;
	private Provider<MediaLoader> loaderProvider;
	private Provider<Context> contextProvider;
	private Provider<Context> appContextProvider;

	public BaseConversationViewModelMembersInjector(
			Provider<ProfileService> eventBusProvider,
			Provider<MediaLoader> loaderProvider,
			Provider<Context> contextProvider,
			Provider<Context> appContextProvider) {
		this.eventBusProvider = eventBusProvider;
		this.loaderProvider = loaderProvider;
		this.contextProvider = contextProvider;
		this.appContextProvider = appContextProvider;
	}

	@Override
	public void injectMembers(final BaseConversationViewModel<M> instance) {
		injectFields(instance);
	}

	public void injectFields(BaseConversationViewModel<M> instance) {
		// Session and image loader are set through ConversationViewModelInjector and the context
		// through ListViewModelInjector. Only context2 is written by this class.
		ConversationViewModelInjector.injectSession(instance, eventBusProvider.get());
		ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
		ListViewModelInjector.injectContext(instance, contextProvider.get());
		injectAppContext(instance, appContextProvider.get());
	}

	/**
	 * Static, so it can be called without an injector instance.
	 */
	public static <M extends BaseModel> void injectAppContext(final BaseConversationViewModel<M> instance, final Context param) {
		instance.context2 = param;
	}
}
