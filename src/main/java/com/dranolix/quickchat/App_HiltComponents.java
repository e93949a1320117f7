/*
 * Declares the Dagger component tree Hilt uses for this app, as nested abstract classes and the
 * modules that link them. SingletonC is the root. Each builder module installed in a parent names
 * a child subcomponent and binds that child's builder to Hilt's builder interface, giving the
 * chain singleton → activity-retained → activity → fragment → view-with-fragment, plus service,
 * view-model and view branches. Hilt's component managers fetch those builders through the
 * entry-point interfaces each component implements, so a parent must exist before its child can be
 * built. Activities and fragments are injected through the injector interfaces each level
 * implements.
 */
package com.dranolix.quickchat;

import com.dranolix.quickchat.di.AppModule;
import com.dranolix.quickchat.network.di.NetworkModule;
import com.dranolix.quickchat.ui.auth.changepassword.ChangePasswordFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.auth.changepassword.ChangePasswordSuccessFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.auth.changepassword.ChangePasswordViewModel_HiltModules;
import com.dranolix.quickchat.ui.auth.changepassword.ResetPasswordFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.auth.forgotpassword.ForgotPasswordFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.auth.forgotpassword.ForgotPasswordViewModel_HiltModules;
import com.dranolix.quickchat.ui.auth.login.LoginFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.auth.login.LoginViewModel_HiltModules;
import com.dranolix.quickchat.ui.auth.login.SplashFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.auth.name.NameFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.auth.otp.OTPFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.auth.otp.OTPViewModel_HiltModules;
import com.dranolix.quickchat.ui.auth.signup.SignUpViewModel_HiltModules;
import com.dranolix.quickchat.ui.auth.signup.SignupFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.DashboardFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.DashboardViewModel_HiltModules;
import com.dranolix.quickchat.ui.dashboard.home.addfriend.AddFriendFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.addfriend.AddFriendViewModel_HiltModules;
import com.dranolix.quickchat.ui.dashboard.home.blockusers.BlockUserViewModel_HiltModules;
import com.dranolix.quickchat.ui.dashboard.home.blockusers.BlockUsersFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.call.CallListFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.chatdetail.OneToOneChatFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.chats.ChatListFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.contact.ContactListFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.contact.ContactViewModel_HiltModules;
import com.dranolix.quickchat.ui.dashboard.home.contact.UserListFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.group.CreateGroupFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.group.DummyGroupListFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.group.GroupDetailsFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.group.GroupListFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.group.GroupViewModel_HiltModules;
import com.dranolix.quickchat.ui.dashboard.home.group.OneToGroupChatFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.invitation.InvitationViewModel_HiltModules;
import com.dranolix.quickchat.ui.dashboard.home.invitation.InviteFriendFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.invitation.ReceiveRequestFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.invitation.SentRequestFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.inviteFriends.InviteFriendsViewModel_HiltModules;
import com.dranolix.quickchat.ui.dashboard.home.map.LocationSelectFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.profile.ProfileFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.profile.ProfileViewModel_HiltModules;
import com.dranolix.quickchat.ui.dashboard.home.profile.UserDetailsFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.settings.PolicyFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.settings.SettingFragment_GeneratedInjector;
import com.dranolix.quickchat.ui.dashboard.home.settings.SettingsViewModel_HiltModules;
import com.dranolix.quickchat.ui.getstarted.GetStartedFragment_GeneratedInjector;
import com.dranolix.quickchat.util.PermissionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of components, subcomponents, and modules for Hilt.
 */
public final class App_HiltComponents {
    /**
     * The private constructor keeps the outer class a pure namespace for the nested types.
     */
    private App_HiltComponents() {
    }

    /**
     * Listing ServiceC under subcomponents lets any component that installs this module create
     * ServiceC. SingletonC installs it, so services get their component straight from the root.
     */
    @Module(
            subcomponents = ServiceC.class
    )
    abstract interface ServiceCBuilderModule {
        /**
         * Makes the Hilt-facing ServiceComponentBuilder resolve to ServiceC's own builder, which
         * is what ServiceComponentManager asks for through SingletonC's entry point.
         */
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * SingletonC installs this module, which makes ActivityRetainedC a child of the singleton
     * component.
     */
    @Module(
            subcomponents = ActivityRetainedC.class
    )
    abstract interface ActivityRetainedCBuilderModule {
        /**
         * Lets Hilt's retained-component manager ask for an ActivityRetainedComponentBuilder and
         * get ActivityRetainedC's builder, reached through the entry point SingletonC implements.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed only by ActivityRetainedC, so every ActivityC is built from a retained component
     * and can see the bindings above it.
     */
    @Module(
            subcomponents = ActivityC.class
    )
    abstract interface ActivityCBuilderModule {
        /**
         * Answers ActivityComponentManager's request for an ActivityComponentBuilder, made through
         * the entry point ActivityRetainedC implements.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC, so ViewModelC is a sibling of ActivityC and not a child of
     * it. View models therefore resolve bindings from the retained level and above, never from
     * activity scope.
     */
    @Module(
            subcomponents = ViewModelC.class
    )
    abstract interface ViewModelCBuilderModule {
        /**
         * Supplies the ViewModelComponentBuilder that HiltViewModelFactory uses to build one
         * ViewModelC when it creates a view model.
         */
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed by ActivityC, so plain views get a component whose parent is the activity
     * component and which cannot see fragment bindings.
     */
    @Module(
            subcomponents = ViewC.class
    )
    abstract interface ViewCBuilderModule {
        /**
         * Returned to ViewComponentManager through the view entry point ActivityC implements.
         */
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed by ActivityC, so each fragment component is a child of its host activity's
     * component.
     */
    @Module(
            subcomponents = FragmentC.class
    )
    abstract interface FragmentCBuilderModule {
        /**
         * Handed to FragmentComponentManager through the FragmentComponentBuilderEntryPoint that
         * ActivityC implements.
         */
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed only by FragmentC, so a view-with-fragment component always has a fragment
     * component as its parent.
     */
    @Module(
            subcomponents = ViewWithFragmentC.class
    )
    abstract interface ViewWithFragmentCBuilderModule {
        /**
         * Reached through the ViewWithFragmentComponentBuilderEntryPoint that FragmentC
         * implements.
         */
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    @Singleton
    @Component(
            modules = {
                    AppModule.class,
                    ActivityRetainedCBuilderModule.class,
                    ServiceCBuilderModule.class,
                    ApplicationContextModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    NetworkModule.class
            }
    )
    public abstract static class SingletonC implements App_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    @Subcomponent(
            modules = {
                    AddFriendViewModel_HiltModules.BindsModule.class,
                    BlockUserViewModel_HiltModules.BindsModule.class,
                    ChangePasswordViewModel_HiltModules.BindsModule.class,
                    ContactViewModel_HiltModules.BindsModule.class,
                    DashboardViewModel_HiltModules.BindsModule.class,
                    ForgotPasswordViewModel_HiltModules.BindsModule.class,
                    GroupViewModel_HiltModules.BindsModule.class,
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    InvitationViewModel_HiltModules.BindsModule.class,
                    InviteFriendsViewModel_HiltModules.BindsModule.class,
                    LoginViewModel_HiltModules.BindsModule.class,
                    OTPViewModel_HiltModules.BindsModule.class,
                    PermissionViewModel_HiltModules.BindsModule.class,
                    ProfileViewModel_HiltModules.BindsModule.class,
                    SettingsViewModel_HiltModules.BindsModule.class,
                    SignUpViewModel_HiltModules.BindsModule.class
            }
    )
    @ViewModelScoped
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        // The builder has no methods of its own; its inputs come from ViewModelComponentBuilder,
        // such as the SavedStateHandle for the view model being built.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * One instance per activity, built from the retained component. DashboardActivity and
     * MainActivity are the activities it can inject. The entry points let Hilt's default
     * view-model factory and fragment and view managers obtain what they need from it, and
     * HiltWrapper_ActivityModule supplies activity-level bindings such as the Activity itself.
     */
    @Subcomponent(
            modules = {
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class,
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class
            }
    )
    @ActivityScoped
    public abstract static class ActivityC implements DashboardActivity_GeneratedInjector,
            MainActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        // Inputs such as the Activity instance come from ActivityComponentBuilder;
        // ActivityComponentManager fills them in before build.
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Outlives an activity recreated by a configuration change, which is why view-model keys and
     * the builders for ActivityC and ViewModelC live here. The key modules tell the factory which
     * view-model classes Hilt handles. The SavedStateHandle module and the lifecycle module supply
     * per-view-model saved state and the retained lifecycle that the retained-lifecycle entry
     * point exposes.
     */
    @Subcomponent(
            modules = {
                    AddFriendViewModel_HiltModules.KeyModule.class,
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class,
                    BlockUserViewModel_HiltModules.KeyModule.class,
                    ChangePasswordViewModel_HiltModules.KeyModule.class,
                    ContactViewModel_HiltModules.KeyModule.class,
                    DashboardViewModel_HiltModules.KeyModule.class,
                    ForgotPasswordViewModel_HiltModules.KeyModule.class,
                    GroupViewModel_HiltModules.KeyModule.class,
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    HiltWrapper_SavedStateHandleModule.class,
                    InvitationViewModel_HiltModules.KeyModule.class,
                    InviteFriendsViewModel_HiltModules.KeyModule.class,
                    LoginViewModel_HiltModules.KeyModule.class,
                    OTPViewModel_HiltModules.KeyModule.class,
                    PermissionViewModel_HiltModules.KeyModule.class,
                    ProfileViewModel_HiltModules.KeyModule.class,
                    SettingsViewModel_HiltModules.KeyModule.class,
                    SignUpViewModel_HiltModules.KeyModule.class
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        // Fetched from SingletonC through the retained-component builder entry point, so the
        // singleton component must already exist.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        /**
         * Inputs come from ServiceComponentBuilder; it is bound in ServiceCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * One instance per fragment, built from the host activity's component. Each injector interface
     * listed here adds an inject method for one fragment class, and a fragment whose injector is
     * missing from this list cannot be injected through this component. The view-with-fragment
     * builder module and entry point let views inside a fragment build a child component.
     */
    @Subcomponent(
            modules = ViewWithFragmentCBuilderModule.class
    )
    @FragmentScoped
    public abstract static class FragmentC implements ChangePasswordFragment_GeneratedInjector,
            ChangePasswordSuccessFragment_GeneratedInjector,
            ResetPasswordFragment_GeneratedInjector,
            ForgotPasswordFragment_GeneratedInjector,
            LoginFragment_GeneratedInjector,
            SplashFragment_GeneratedInjector,
            NameFragment_GeneratedInjector,
            OTPFragment_GeneratedInjector,
            SignupFragment_GeneratedInjector,
            DashboardFragment_GeneratedInjector,
            AddFriendFragment_GeneratedInjector,
            BlockUsersFragment_GeneratedInjector,
            CallListFragment_GeneratedInjector,
            OneToOneChatFragment_GeneratedInjector,
            ChatListFragment_GeneratedInjector,
            ContactListFragment_GeneratedInjector,
            UserListFragment_GeneratedInjector,
            CreateGroupFragment_GeneratedInjector,
            DummyGroupListFragment_GeneratedInjector,
            GroupDetailsFragment_GeneratedInjector,
            GroupListFragment_GeneratedInjector,
            OneToGroupChatFragment_GeneratedInjector,
            InviteFriendFragment_GeneratedInjector,
            ReceiveRequestFragment_GeneratedInjector,
            SentRequestFragment_GeneratedInjector,
            LocationSelectFragment_GeneratedInjector,
            ProfileFragment_GeneratedInjector,
            UserDetailsFragment_GeneratedInjector,
            PolicyFragment_GeneratedInjector,
            SettingFragment_GeneratedInjector,
            GetStartedFragment_GeneratedInjector,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        // The Fragment instance is supplied through FragmentComponentBuilder before build.
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    @Subcomponent
    @ViewScoped
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        /**
         * Bound in ViewCBuilderModule and reached via ViewComponentManager.
         */
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
            GeneratedComponent {
        /**
         * Bound in ViewWithFragmentCBuilderModule; the View instance is passed through
         * ViewWithFragmentComponentBuilder.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }
}
