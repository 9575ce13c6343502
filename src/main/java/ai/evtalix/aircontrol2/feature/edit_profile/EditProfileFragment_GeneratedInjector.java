/*
 * Declares the method Hilt calls to inject dependencies into EditProfileFragment.
 */
package ai.evtalix.aircontrol2.feature.edit_profile;

public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
