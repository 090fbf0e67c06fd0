package address.search;

import com.welroza.mybeautip.domain.splash.SplashActivityInjector;

import components.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import main.HiltAndroidActivity;
import scopes.ActivityComponentProvider;
import viewmodel.FragmentViewModelProvider;
import viewmodel.ViewModelFactories.FactoryEntryPoint;

/**
 * Declares no members. It only gathers these interfaces into one type that a generated component
 * can implement.
 */
public abstract class SplashHostBase implements HiltAndroidActivity, SplashActivityInjector, ActivityComponentProvider, FactoryEntryPoint, FragmentViewModelProvider, FragmentComponentBuilderEntryPoint, GeneratedComponentManager {
}
