/*
 * Declares one method that injects members into a given DormantAccountFragment.
 */
package com.welroza.mybeautip.domain.login;

public interface DormantAccountFragment_GeneratedInjector {
  void injectDormantAccountFragment(DormantAccountFragment dormantAccountFragment);
}
