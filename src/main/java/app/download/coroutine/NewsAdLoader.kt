package app.download.coroutine

import com.tools.web.hi.browser.ui.home.tabs.vm.NewsAdVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsAdLoader(private val vm: NewsAdVM) {

    suspend fun load() {
        // AdImage runs on the main thread whatever dispatcher calls load.
        withContext(Dispatchers.Main){
            AdImage(vm)
        }
    }
}
