package app.di;

import android.content.Context;

import com.welroza.mybeautip.api.ApiService;

import checks.ClassNameResolver;
import providers.ViewModelKeyProvider;
import app.order.OrderDataSource;

public abstract class ChatServiceProvider implements ViewModelKeyProvider {
  /**
   * Returns OrderDataSource built by provideSellerRepository from both apiService and context.
   */
  public static OrderDataSource provide(ApiService apiService,
      Context context) {
      return ClassNameResolver.requireProvided(RepositoryModule.INSTANCE.provideSellerRepository(apiService, context));

  }
}
