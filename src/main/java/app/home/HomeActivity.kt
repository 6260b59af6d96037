package app.home

import androidx.fragment.app.Fragment

/** The home page: the list of configured apps (position 0 of MainActivity's pager). */
class HomeActivity : Fragment()
