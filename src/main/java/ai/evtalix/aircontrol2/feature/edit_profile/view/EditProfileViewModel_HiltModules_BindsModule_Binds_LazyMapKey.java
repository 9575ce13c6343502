/*
 * Supplies EditProfileViewModel's fully qualified name as the string key for the BindsModule lazy
 * class-keyed map entry.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view;

public final class EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.edit_profile.view.EditProfileViewModel";

  static EditProfileViewModel keepFieldType;
}
