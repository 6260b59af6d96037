package me.galriZo.feature.settings.ui

import androidx.fragment.app.Fragment

/** The lab page: the app's settings (position 3 of MainActivity's pager). */
class LabFragment : Fragment()
