package app.applist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.applist2.AppListAdapter
import app.packages.AppListViewModel
import applist.AppClickListener

/** One tab of the app picker: the user apps (position 0) or the system apps, as filtered by the search. */
class AppListFragment : Fragment() {
    lateinit var listView: RecyclerView
    private val viewModel by activityViewModels<AppListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = RecyclerView(requireContext())
        listView.layoutManager = LinearLayoutManager(requireContext())
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = AppListAdapter(AppClickListener(requireActivity()))
        listView.adapter = adapter
        val apps = if (requireArguments().getInt("position") == 0) viewModel.filteredUserApps else viewModel.filteredInstalledApps
        apps.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
