/*
 * Butter Knife binding for GeneralStreamActivity: after the superclass binds its views, it looks
 * up the coordinator layout and bottom sheet layout in the given root view.
 */
package com.dorlavex.mobile.stream;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.BottomSheetLayout;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity_ViewBinding;

public class GeneralStreamActivity_ViewBinding extends DorlavexFragmentActivity_ViewBinding {
    private GeneralStreamActivity target;

    public GeneralStreamActivity_ViewBinding(GeneralStreamActivity target) {
        // Uses the window's decor view as root, so any view in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public GeneralStreamActivity_ViewBinding(GeneralStreamActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail with an exception naming the field when the id is missing or the
        // view has another type.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.co_ordinated_layout_main, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_container, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    }
}
