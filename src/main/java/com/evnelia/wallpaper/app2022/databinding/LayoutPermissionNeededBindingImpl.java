/*
 * Concrete binding for layout_permission_needed that finds its seven views once and holds no
 * variables or observed fields. Views are located through a table that maps each id to a slot. The
 * private constructor passes each slot to the base class in the base class's parameter order.
 * dirtyFlags only records whether the first bind is still pending.
 */
package com.evnelia.wallpaper.app2022.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelia.wallpaper.app2022.R;

public class LayoutPermissionNeededBindingImpl extends LayoutPermissionNeededBinding {
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // Slot 0 is kept for the root layout, so seven ids need eight slots; that is the 8 passed to
    // mapBindings.
    VIEWS_WITH_IDS.put(R.id.image_close, 1);
    VIEWS_WITH_IDS.put(R.id.view_content_bg, 2);
    VIEWS_WITH_IDS.put(R.id.iv_badge, 3);
    VIEWS_WITH_IDS.put(R.id.tv_1, 4);
    VIEWS_WITH_IDS.put(R.id.tv_2, 5);
    VIEWS_WITH_IDS.put(R.id.tv_3, 6);
    VIEWS_WITH_IDS.put(R.id.tv_continue, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags;

  public LayoutPermissionNeededBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
  }

  private LayoutPermissionNeededBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // viewContentBg sits at slot 2 but is the last argument: bindings[2] is cast to View and
    // passed seventh.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView)bindings[1], (android.widget.ImageView)bindings[3], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[6], (android.widget.TextView)bindings[7], (android.view.View)bindings[2]
        );
    // -1 sets every bit until invalidateAll below narrows it to one bit.
    this.dirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the pending bit and schedules a rebind. executeBindings later clears the bit, so
    // hasPendingBindings turns false after the first pass.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This binding has no layout variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;  }
}
