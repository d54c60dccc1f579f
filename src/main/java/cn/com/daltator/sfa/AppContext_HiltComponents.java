/*
 * Declares the Dagger Hilt component tree for the app. SingletonC is the root: it holds
 * application-wide network, repository and app bindings and installs the builders for
 * ActivityRetainedC and ServiceC. ActivityRetainedC creates ActivityC and ViewModelC. ActivityC
 * creates FragmentC and ViewC, and FragmentC creates ViewWithFragmentC. Each nested builder module
 * registers one child subcomponent with its parent and binds that child's Builder to the matching
 * Hilt builder interface, which is how Hilt's component managers create child components.
 */
package cn.com.daltator.sfa;

import cn.com.daltator.lib_common.IAppHiltEntry;
import cn.com.daltator.lib_common.di.net.NetLogModule;
import cn.com.daltator.lib_common.di.net.NetModule;
import cn.com.daltator.lib_common.di.net.RepoModule;
import cn.com.daltator.lib_module.di.NetConfigModule;
import cn.com.daltator.lib_module.view.ActivityPartViewModule;
import cn.com.daltator.sfa.module.account.login.LoginActivity_GeneratedInjector;
import cn.com.daltator.sfa.module.account.login.LoginViewModel_HiltModules;
import cn.com.daltator.sfa.module.common.BigImageShowActivity_GeneratedInjector;
import cn.com.daltator.sfa.module.common.BigImageShowViewModel_HiltModules;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel_HiltModules;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel_HiltModules;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadActivity_GeneratedInjector;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordActivity_GeneratedInjector;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel_HiltModules;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel_HiltModules;
import cn.com.daltator.sfa.repo.AppModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The private constructor keeps this class a container of nested declarations only.
 */
public final class AppContext_HiltComponents {
  private AppContext_HiltComponents() {
  }

  /**
   * Installed in SingletonC, so a request there for ActivityRetainedComponentBuilder is served by
   * ActivityRetainedC's builder.
   */
  @Module(
      subcomponents = AppContext_HiltComponents.ActivityRetainedC.class
  )
  abstract static class ActivityRetainedCBuilderModule {
    @Binds
    abstract ActivityRetainedComponentBuilder bind(
        AppContext_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services get a ServiceC through the generic
   * ServiceComponentBuilder.
   */
  @Module(
      subcomponents = AppContext_HiltComponents.ServiceC.class
  )
  abstract static class ServiceCBuilderModule {
    @Binds
    abstract ServiceComponentBuilder bind(AppContext_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC a child of the retained component.
   */
  @Module(
      subcomponents = AppContext_HiltComponents.ActivityC.class
  )
  abstract static class ActivityCBuilderModule {
    @Binds
    abstract ActivityComponentBuilder bind(AppContext_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is created beneath the retained component
   * and can see its bindings.
   */
  @Module(
      subcomponents = AppContext_HiltComponents.ViewModelC.class
  )
  abstract static class ViewModelCBuilderModule {
    @Binds
    abstract ViewModelComponentBuilder bind(AppContext_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making view components children of the activity component.
   */
  @Module(
      subcomponents = AppContext_HiltComponents.ViewC.class
  )
  abstract static class ViewCBuilderModule {
    @Binds
    abstract ViewComponentBuilder bind(AppContext_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragments get a component that inherits activity bindings.
   */
  @Module(
      subcomponents = AppContext_HiltComponents.FragmentC.class
  )
  abstract static class FragmentCBuilderModule {
    @Binds
    abstract FragmentComponentBuilder bind(AppContext_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views hosted in fragments can see fragment bindings.
   */
  @Module(
      subcomponents = AppContext_HiltComponents.ViewWithFragmentC.class
  )
  abstract static class ViewWithFragmentCBuilderModule {
    @Binds
    abstract ViewWithFragmentComponentBuilder bind(
        AppContext_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Activity-level component that injects the four activities named in its injector interfaces. An
   * activity that needs injection must have its injector interface added to this list. The entry
   * points let an activity obtain view model factories and the builders for fragment and view
   * components.
   */
  @Subcomponent(
      modules = {
          ActivityPartViewModule.class,
          AppContext_HiltComponents.FragmentCBuilderModule.class,
          AppContext_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements LoginActivity_GeneratedInjector,
      BigImageShowActivity_GeneratedInjector,
      PicUploadActivity_GeneratedInjector,
      PicUploadRecordActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // The Builder extends Hilt's builder interface, which is the type bound in the builder module
    // above.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Retained across activity recreation. The KeyModules list the six view models that can be
   * created through Hilt, and the same six appear with BindsModules in ViewModelC.
   */
  @Subcomponent(
      modules = {
          AppContext_HiltComponents.ActivityCBuilderModule.class,
          AppContext_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          BigImageShowViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          OfflineUploadChooseViewModel_HiltModules.KeyModule.class,
          OfflineUploadTipViewModel_HiltModules.KeyModule.class,
          PicUploadRecordViewModel_HiltModules.KeyModule.class,
          PicUploadViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Holds the actual view model bindings; a view model that has a KeyModule in ActivityRetainedC
   * also needs its BindsModule listed here.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          BigImageShowViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          OfflineUploadChooseViewModel_HiltModules.BindsModule.class,
          OfflineUploadTipViewModel_HiltModules.BindsModule.class,
          PicUploadRecordViewModel_HiltModules.BindsModule.class,
          PicUploadViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so services see only bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Has no modules, so views see only activity-level and higher bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The entry points give fragments view model factories and the builder for ViewWithFragmentC.
   */
  @Subcomponent(
      modules = AppContext_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules and inherits bindings from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Root component whose Singleton scope makes scoped bindings from these modules shared app-wide.
   * It also exposes the IAppHiltEntry entry point and injects the application through
   * AppContext_GeneratedInjector.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          RepoModule.class,
          NetModule.class,
          NetLogModule.class,
          AppModule.class,
          NetConfigModule.class,
          AppContext_HiltComponents.ActivityRetainedCBuilderModule.class,
          AppContext_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AppContext_GeneratedInjector,
      IAppHiltEntry,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
