/*
 * Abstract activity-level component type that can inject both the main activity and the splash
 * activity through their injector interfaces.
 */
package address.search;

import com.welroza.mybeautip.domain.splash.SplashActivityInjector;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import app.main.MainActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;

/**
 * Its entry points supply the activity view-model factories and the builder for fragment
 * components.
 */
public abstract class SplashHostBase implements MainActivityInjector, SplashActivityInjector, ActivityComponent, ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
