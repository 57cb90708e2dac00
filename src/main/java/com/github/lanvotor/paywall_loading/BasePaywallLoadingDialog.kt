/*
 * Empty abstract DialogFragment base, typed by a data-binding class supplied by subclasses.
 */
package com.github.lanvotor.paywall_loading

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BasePaywallLoadingDialog<T : ViewDataBinding>() :
    DialogFragment()
