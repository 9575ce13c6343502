/*
 * Declares how a component injects dependencies into a MapLayerPickerDialog instance.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings;

public interface MapLayerPickerDialog_GeneratedInjector {
  void injectMapLayerPickerDialog(MapLayerPickerDialog mapLayerPickerDialog);
}
