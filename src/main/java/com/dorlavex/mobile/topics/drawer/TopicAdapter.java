/*
 * Builds the drawer rows for a list of Tag items, showing each tag's name next to an icon. getView
 * reuses or inflates the row layout, then asks findIcon for a drawable. findIcon tries the tag's
 * own icon name first, then its prototype name, and otherwise uses a default icon. Each lookup
 * maps a fixed string to a drawable resource and wraps the result in an Optional. The constructor
 * fills the bus field through Injector.
 */
package com.dorlavex.mobile.topics.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class TopicAdapter extends ArrayAdapter<Tag> {

  /**
   * Package-private so the members injector in this package can assign it during Injector.inject;
   * it stays null until then.
   */
  @Inject
  Bus bus;

  private final Fragment fragment;
  /**
   * Used both to get the layout inflater service and to load drawable resources.
   */
  private final Context context;

  public TopicAdapter(Fragment fragment, Context context) {
    // Passes the row layout and text view id to ArrayAdapter, though the overridden getView below
    // does its own binding.
    super(context, R.layout.navigation_tag_item_entry, R.id.menu_item_entry_text);
    this.fragment = fragment;
    this.context = context;

    // Runs after both final fields are set, so the object is fully built when its members are
    // injected.
    Injector.inject(this);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflates a row only when there is no recycled view to reuse. A recycled row still holds the
    // previous tag's text and icon until they are overwritten below.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.navigation_tag_item_entry, parent, false);
    }

    TextView entryText = (TextView) convertView.findViewById(R.id.menu_item_entry_text);
    ImageView entryIcon = (ImageView) convertView.findViewById(R.id.menu_item_entry_icon);

    // Assumes the item at this position is non-null, since getName is called on it directly.
    Tag tag = getItem(position);
    entryText.setText(tag.getName());

    Optional<Drawable> icon = findIcon(tag);
    // When the Optional is absent, the image view is left as it was, so a recycled row keeps its
    // earlier icon.
    if (icon.isPresent()) {
      entryIcon.setImageDrawable(icon.get());
    }

    return convertView;
  }

  private Optional<Drawable> findIcon(Tag tag) {
    // Treats a null icon the same as an empty one. For example, icon null with prototype "sport"
    // gives the bike icon, while icon "unknown" gives the default icon and the prototype is never
    // checked.
    String iconName = Strings.nullToEmpty(tag.getIcon());
    if (!iconName.isEmpty()) {
      return drawableFromIcon(iconName);
    }

    // The prototype is consulted only when the tag has no icon name.
    if (tag.getPrototypeName() != null) {
      return drawableFromPrototype(tag);
    }

    return getDefaultTopicIcon();
  }

  private Optional<Drawable> drawableFromPrototype(Tag tag) {
    int drawableId;
    // Matching is exact and case-sensitive; "Sport" would not match and falls through to the
    // default icon.
    if (tag.getPrototypeName().equals("newest")) {
      drawableId = R.drawable.ic_whatshot_black_24dp;
    } else if (tag.getPrototypeName().equals("business")) {
      drawableId = R.drawable.ic_attach_money_black_24dp;
    } else if (tag.getPrototypeName().equals("world")) {
      drawableId = R.drawable.ic_public_black_24dp;
    } else if (tag.getPrototypeName().equals("entertainment")) {
      drawableId = R.drawable.ic_mood_black_24dp;
    } else if (tag.getPrototypeName().equals("technology")) {
      drawableId = R.drawable.ic_phonelink_black_24dp;
    } else if (tag.getPrototypeName().equals("sport")) {
      drawableId = R.drawable.ic_directions_bike_black_24dp;
    } else if (tag.getPrototypeName().equals("politics")) {
      drawableId = R.drawable.ic_location_city_black_24dp;
    } else {
      return getDefaultTopicIcon();
    }
    // fromNullable turns a null drawable into an absent Optional rather than throwing.
    return Optional.fromNullable(context.getResources().getDrawable(drawableId));
  }

  private Optional<Drawable> drawableFromIcon(String iconName) {
    int drawableId;

    // Covers the same seven words as the prototype lookup, mapped to the same drawables, plus many
    // more names.
    if (iconName.equals("airplane")) {
      drawableId = R.drawable.ic_airplanemode_on_black_24dp;
    } else if (iconName.equals("audiotrack")) {
      drawableId = R.drawable.ic_audiotrack_black_24dp;
    } else if (iconName.equals("directions_car")) {
      drawableId = R.drawable.ic_directions_car_black_24dp;
    } else if (iconName.equals("favorite")) {
      drawableId = R.drawable.ic_favorite_black_24dp;
    } else if (iconName.equals("games")) {
      drawableId = R.drawable.ic_games_black_24dp;
    } else if (iconName.equals("healing")) {
      drawableId = R.drawable.ic_healing_black_24dp;
    } else if (iconName.equals("insert_drive_file")) {
      drawableId = R.drawable.ic_insert_drive_file_black_24dp;
    } else if (iconName.equals("language")) {
      drawableId = R.drawable.ic_language_black_24dp;
    } else if (iconName.equals("local_drink")) {
      drawableId = R.drawable.ic_local_drink_black_24dp;
    } else if (iconName.equals("local_florist")) {
      drawableId = R.drawable.ic_local_florist_black_24dp;
    } else if (iconName.equals("local_pharmacy")) {
      drawableId = R.drawable.ic_local_pharmacy_black_24dp;
    } else if (iconName.equals("local_shipping")) {
      drawableId = R.drawable.ic_local_shipping_black_24dp;
    } else if (iconName.equals("person")) {
      drawableId = R.drawable.ic_person_black_24dp;
    } else if (iconName.equals("restaurant_menu")) {
      drawableId = R.drawable.ic_restaurant_menu_black_24dp;
    } else if (iconName.equals("school")) {
      drawableId = R.drawable.ic_school_black_24dp;
    } else if (iconName.equals("star")) {
      drawableId = R.drawable.ic_star_black_24dp;
    } else if (iconName.equals("tag_faces")) {
      drawableId = R.drawable.ic_tag_faces_black_24dp;
    } else if (iconName.equals("terrain")) {
      drawableId = R.drawable.ic_terrain_black_24dp;
    } else if (iconName.equals("theaters")) {
      drawableId = R.drawable.ic_theaters_black_24dp;
    } else if (iconName.equals("watch")) {
      drawableId = R.drawable.ic_watch_black_24dp;
    } else if (iconName.equals("work")) {
      drawableId = R.drawable.ic_work_black_24dp;
    } else if (iconName.equals("technology")) {
      drawableId = R.drawable.ic_phonelink_black_24dp;
    } else if (iconName.equals("business")) {
      drawableId = R.drawable.ic_attach_money_black_24dp;
    } else if (iconName.equals("sport")) {
      drawableId = R.drawable.ic_directions_bike_black_24dp;
    } else if (iconName.equals("politics")) {
      drawableId = R.drawable.ic_location_city_black_24dp;
    } else if (iconName.equals("entertainment")) {
      drawableId = R.drawable.ic_mood_black_24dp;
    } else if (iconName.equals("world")) {
      drawableId = R.drawable.ic_public_black_24dp;
    } else if (iconName.equals("newest")) {
      drawableId = R.drawable.ic_whatshot_black_24dp;
    } else if (iconName.equals("facebook")) {
      drawableId = R.drawable.ic_facebook_logo;
    } else if (iconName.equals("vilnius")) {
      drawableId = R.drawable.ic_vilnius_black_24dp;
    } else {
      // An unmatched icon name ends here with the default icon and does not fall back to the
      // prototype name.
      return getDefaultTopicIcon();
    }
    return Optional.fromNullable(context.getResources().getDrawable(drawableId));
  }

  /**
   * Shared fallback for tags with no usable icon or prototype and for any unrecognised name.
   */
  private Optional<Drawable> getDefaultTopicIcon() {
    return Optional.fromNullable(context.getResources().getDrawable(R.drawable.ic_extension_black_24dp));
  }
}
