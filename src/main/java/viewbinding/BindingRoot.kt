package viewbinding

import androidx.viewbinding.ViewBinding

/** A view binding (androidx's ViewBinding: root is the inflated layout's root view). */
interface BindingRoot : ViewBinding
