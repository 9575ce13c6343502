/*
 * Wraps the menu_flight_plan_actions layout: a LinearLayout root plus nine required children,
 * which are three LinearLayout fields and six title and subtitle TextViews for area flight plans,
 * waypoint flight plans and KML import. Both inflate overloads build the view tree and then hand
 * it to bind; a view that is already inflated can go straight to bind. bind looks up every child
 * by id and builds the object only when all nine are found, so every public field is non-null once
 * an instance exists.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuFlightPlanActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createAreaFlightPlanField;

  @NonNull
  public final TextView createAreaFlightPlanSubtitle;

  @NonNull
  public final TextView createAreaFlightPlanTitle;

  @NonNull
  public final LinearLayout createWaypointFlightPlanField;

  @NonNull
  public final TextView createWaypointFlightPlanSubtitle;

  @NonNull
  public final TextView createWaypointFlightPlanTitle;

  @NonNull
  public final LinearLayout importKmlField;

  @NonNull
  public final TextView importKmlSubtitle;

  @NonNull
  public final TextView importKmlTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private MenuFlightPlanActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createAreaFlightPlanField,
      @NonNull TextView createAreaFlightPlanSubtitle,
      @NonNull TextView createAreaFlightPlanTitle,
      @NonNull LinearLayout createWaypointFlightPlanField,
      @NonNull TextView createWaypointFlightPlanSubtitle,
      @NonNull TextView createWaypointFlightPlanTitle, @NonNull LinearLayout importKmlField,
      @NonNull TextView importKmlSubtitle, @NonNull TextView importKmlTitle) {
    this.rootView = rootView;
    this.createAreaFlightPlanField = createAreaFlightPlanField;
    this.createAreaFlightPlanSubtitle = createAreaFlightPlanSubtitle;
    this.createAreaFlightPlanTitle = createAreaFlightPlanTitle;
    this.createWaypointFlightPlanField = createWaypointFlightPlanField;
    this.createWaypointFlightPlanSubtitle = createWaypointFlightPlanSubtitle;
    this.createWaypointFlightPlanTitle = createWaypointFlightPlanTitle;
    this.importKmlField = importKmlField;
    this.importKmlSubtitle = importKmlSubtitle;
    this.importKmlTitle = importKmlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFlightPlanActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFlightPlanActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and attaching happens by hand below, so root stays the inflated layout itself rather than
    // the parent, which is what bind and its cast need.
    View root = inflater.inflate(R.layout.menu_flight_plan_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFlightPlanActionsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the first view that was not
    // found.
    int id;
    // Each lookup breaks out of this labelled block on the first null, which skips the constructor
    // and falls through to the throw. Lookups run in field order, so none after a failure are
    // tried.
    missingId: {
      id = R.id.create_area_flight_plan_field;
      LinearLayout createAreaFlightPlanField = ViewBindings.findChildViewById(rootView, id);
      if (createAreaFlightPlanField == null) {
        break missingId;
      }

      id = R.id.create_area_flight_plan_subtitle;
      TextView createAreaFlightPlanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (createAreaFlightPlanSubtitle == null) {
        break missingId;
      }

      id = R.id.create_area_flight_plan_title;
      TextView createAreaFlightPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (createAreaFlightPlanTitle == null) {
        break missingId;
      }

      id = R.id.create_waypoint_flight_plan_field;
      LinearLayout createWaypointFlightPlanField = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointFlightPlanField == null) {
        break missingId;
      }

      id = R.id.create_waypoint_flight_plan_subtitle;
      TextView createWaypointFlightPlanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointFlightPlanSubtitle == null) {
        break missingId;
      }

      id = R.id.create_waypoint_flight_plan_title;
      TextView createWaypointFlightPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointFlightPlanTitle == null) {
        break missingId;
      }

      id = R.id.import_kml_field;
      LinearLayout importKmlField = ViewBindings.findChildViewById(rootView, id);
      if (importKmlField == null) {
        break missingId;
      }

      id = R.id.import_kml_subtitle;
      TextView importKmlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (importKmlSubtitle == null) {
        break missingId;
      }

      id = R.id.import_kml_title;
      TextView importKmlTitle = ViewBindings.findChildViewById(rootView, id);
      if (importKmlTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new MenuFlightPlanActionsBinding((LinearLayout) rootView, createAreaFlightPlanField,
          createAreaFlightPlanSubtitle, createAreaFlightPlanTitle, createWaypointFlightPlanField,
          createWaypointFlightPlanSubtitle, createWaypointFlightPlanTitle, importKmlField,
          importKmlSubtitle, importKmlTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing import_kml_title
    // gives a message ending in id/import_kml_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
