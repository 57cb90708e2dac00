/*
 * Concrete binding for fragment_premium that locates its views once and holds no layout variables
 * or observed fields. A static table maps each view id to a slot in the array that mapBindings
 * fills. The private constructor reads those slots and passes them to the base class in its
 * parameter order. dirtyFlags only records whether the first bind is still pending: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports it, each under the instance
 * lock.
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

public class FragmentPremiumBindingImpl extends FragmentPremiumBinding {
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // Slot numbers must match the casts in the private constructor. Slot 0 is kept for the root
    // layout, so eleven ids need twelve slots.
    VIEWS_WITH_IDS.put(R.id.btn_debug, 1);
    VIEWS_WITH_IDS.put(R.id.text_restore, 2);
    VIEWS_WITH_IDS.put(R.id.image_close, 3);
    VIEWS_WITH_IDS.put(R.id.tv_feature_1, 4);
    VIEWS_WITH_IDS.put(R.id.tv_feature_2, 5);
    VIEWS_WITH_IDS.put(R.id.tv_feature_3, 6);
    VIEWS_WITH_IDS.put(R.id.tv_feature_4, 7);
    VIEWS_WITH_IDS.put(R.id.rv_premium, 8);
    VIEWS_WITH_IDS.put(R.id.tv_cancel_anytime, 9);
    VIEWS_WITH_IDS.put(R.id.tv_continue, 10);
    VIEWS_WITH_IDS.put(R.id.tv_subs_desc, 11);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags;

  public FragmentPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the length of the array mapBindings returns, covering slots 0 through 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
  }

  private FragmentPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, rv_premium was
    // put at slot 8, so bindings[8] is cast to RecyclerView and passed third, as rvPremium.
    super(bindingComponent, root, 0, (android.widget.Button)bindings[1], (androidx.appcompat.widget.AppCompatImageView)bindings[3], (androidx.recyclerview.widget.RecyclerView)bindings[8], (androidx.appcompat.widget.AppCompatTextView)bindings[2], (android.widget.TextView)bindings[9], (android.widget.TextView)bindings[10], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[6], (android.widget.TextView)bindings[7], (android.widget.TextView)bindings[11]
        );
    // -1 sets every bit until invalidateAll below narrows it to the single bit this binding uses.
    this.dirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag; setRootTag then records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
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

  /**
   * Returns false for every id, so no layout variable can be set on this binding.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;  }
}
