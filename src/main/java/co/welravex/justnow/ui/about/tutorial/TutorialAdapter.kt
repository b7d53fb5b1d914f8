/*
 * Feeds the tutorial pager. Each position below ids.size shows the image resource and the text at
 * that index. The one position past them shows the completion string drawn as a bitmap, with the
 * help text left empty. Holders keep no state of their own, since each bind reads only the
 * position and the two arrays.
 */
package co.welravex.justnow.ui.about.tutorial

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.toBitmap
import co.welravex.justnow.databinding.TutorialItemBinding
import com.bumptech.glide.Glide

/**
 * ids and texts are indexed by the same position, so texts needs at least ids.size
 * entries.
 */
class TutorialAdapter(
    private val ids: IntArray,
    private val texts: Array<String>,
) : RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {

    /**
     * Each page is inflated without attaching it to the parent, because RecyclerView adds it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        TutorialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ViewHolder(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

    // One extra page at the end for the completion message
    override fun getItemCount(): Int = ids.size + 1

    inner class ViewHolder(private val binding: TutorialItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            with(binding) {
                root.context.run {
                    if (position < ids.size) {
                        // The drawable is decoded into a full Bitmap during binding and then
                        // handed to Glide, so Glide displays an already-decoded bitmap rather than
                        // loading the resource id.
                        val bitmap = BitmapFactory.decodeResource(resources, ids[position])
                        Glide.with(this)
                            .load(bitmap)
                            .into(tutorialImageView)
                        helpTextView.text = texts[position]
                    } else {
                        // With 11 ids, position 11 lands here. The text is cleared because holders
                        // are reused and may still show the text of an earlier page.
                        tutorialImageView.setImageBitmap(getString(R.string.tutorial_complete).toBitmap())
                        helpTextView.text = ""
                    }
                }
            }
        }
    }
}
