/*
 * Reduces a paging list's load state to a single IndexLoadState and passes it to the callback.
 * Refresh is checked before append, and any error becomes a generic localized message.
 */
package ai.evtalix.aircontrol2.ui.compose.form.model

import ai.evtalix.aircontrol2.R
import android.content.Context
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun <T : Any> appendDynamicStateViews(
    context: Context,
    lazyPagingItems: LazyPagingItems<T>,
    onChange: (IndexLoadState) -> Unit
) {
    // The checks run in order, so a refresh that is still loading wins over an append error:
    // refresh Loading with append Error yields Refreshing.
    if (lazyPagingItems.loadState.refresh is LoadState.Loading) {
        onChange(IndexLoadState.Refreshing)
    } else if (lazyPagingItems.loadState.append is LoadState.Loading) {
        onChange(IndexLoadState.Loading)
    } else if (lazyPagingItems.loadState.refresh is LoadState.Error) {

        val e = lazyPagingItems.loadState.refresh as LoadState.Error

        onChange(IndexLoadState.Error(context.getString(R.string.unknown_error_please_try_again)))
    }
    else if (lazyPagingItems.loadState.append is LoadState.Error) {

        val e = lazyPagingItems.loadState.append as LoadState.Error

        onChange(IndexLoadState.Error(context.getString(R.string.unknown_error_please_try_again)))
    }
    else {

        onChange(IndexLoadState.Success)

    }
}
