/*
 * Text field where each space-terminated word gets a RoundedBackgroundSpanNew built from the
 * configured colors and the current text size. onTextChanged compares the new text with the
 * snapshot in mPreviousText and sets two flags. afterTextChanged consumes them: it appends a
 * pending forced string or a space, deletes a whole word when the space after it is erased,
 * collapses a double space, or re-applies spans once the text ends in a space. Its own edits run
 * with the watcher removed, so they do not re-enter it. onSelectionChanged pins the cursor to the
 * end, so the flag logic only ever sees edits at the end.
 */
package co.welravex.justnow.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.inputmethod.EditorInfo

import androidx.annotation.ColorInt
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import co.welravex.justnow.R

/**
 * EditText that turns space separated words into rounded background spans.
 */
class FlowEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs), TextWatcher {

    private var addSpace: Boolean = false
    private var pressedBackspace: Boolean = false
    private var mPreviousText: String? = null

    @ColorInt private var mBackgroundColor: Int = 0
    @ColorInt private var mTextColor: Int = 0
    /**
     * Any non-null assignment, even of the same value, makes the next afterTextChanged append it
     * once. Assigning null clears a pending append.
     */
    @Nullable var stringToBeForcedAddedAtTheEnd: String? = null
    set(value) {
        field = value
        forceAddString = value != null
    }
    private var forceAddString = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FlowEditText)
        try {
            // Both colors fall back to black when the attribute is absent. recycle runs even if a
            // lookup throws.
            mBackgroundColor = attributes.getColor(R.styleable.FlowEditText_flowBackgroundColor,
                    ContextCompat.getColor(context, android.R.color.black))
            mTextColor = attributes.getColor(R.styleable.FlowEditText_flowTextColor,
                    ContextCompat.getColor(context, android.R.color.black))
        } finally {
            attributes.recycle()
        }

        imeOptions = EditorInfo.IME_ACTION_DONE
        setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)

        // The view watches its own text. Every internal edit below removes and re-adds this
        // listener around it.
        addTextChangedListener(this)
    }

    /**
     * pressedBackspace is true only when exactly one trailing space was deleted right after a
     * non-space. For example, "cat dog " becoming "cat dog" qualifies, because the old text has '
     * ' at index 7 and 'g' at index 6.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {

        // -lengthBefore + lengthAfter = 1 when there is only one text typed

        pressedBackspace = mPreviousText != null &&
                mPreviousText!!.contains(text.toString())
                && lengthBefore - lengthAfter == 1
                && mPreviousText!!.length > text.length
                && mPreviousText!!.get(text.length) == ' '
                && mPreviousText!!.length > 1
                && text.length > 0
                && mPreviousText!!.get(text.length -1) != ' '

        // Edits that shrink the text or keep its length never add a space. A single change that
        // inserts more than one character without ending in a space, such as a pasted word,
        // requests one.
        if (mPreviousText != null && text.length <= mPreviousText!!.length) {
            addSpace = false
        } else {
            addSpace = lengthAfter - lengthBefore > 1 && text[text.length - 1] != ' '
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {

        // The snapshot is taken before this method's own appends and deletions, and the next
        // onTextChanged compares against it.
        mPreviousText = s.toString()

        if (forceAddString) {
            // The flag is cleared before appending, so the pending string is added once.
            forceAddString = false
            removeTextChangedListener(this)
            this.append(stringToBeForcedAddedAtTheEnd)
            addTextChangedListener(this)
        }

        if (addSpace) {
            removeTextChangedListener(this)
            this.append(" ")
            addTextChangedListener(this)
        }

        val keywords = s.toString()
        val length = s.length
        // if backspace pressed at the end, and char before space
        if (mPreviousText != null && length > 1 && pressedBackspace) {
            // Continuing the "cat dog" case, the last space before the final character is at index
            // 3. Indices 4 to 7 are deleted, which leaves "cat ".
            val wordSlice = keywords.substring(0,length-1)
            val wordStart = wordSlice.lastIndexOf(' ')
            mPreviousText = s.toString()

            removeTextChangedListener(this)
            text!!.delete(wordStart + 1, length)
            setSelection(text!!.length)
            addTextChangedListener(this)

        } else if (length > 1 && text!![length - 2] == ' ' && text!![length - 1] == ' ') {
            // Check for double space and remove the trailing one
            mPreviousText = s.toString()

            removeTextChangedListener(this)
            // Only the second space is removed, and the cursor then returns to the new end.
            text!!.delete(length - 1, length)
            setSelection(text!!.length)
            addTextChangedListener(this)
        } else if (length > 1 && keywords[length - 1] == ' ') {

            val wordSlice = keywords.substring(0,length-1)
            val wordStart = wordSlice.lastIndexOf(' ')
            // wordStart is only logged here; the spans are rebuilt over the whole text instead.
            Log.d("wordStart", wordStart.toString()+"")
            mPreviousText = s.toString()

            // Spans are added over every word on each call, not only over the newest one.
            setSpansForWords(keywords)

            removeTextChangedListener(this)
            setSelection(text!!.length)
            addTextChangedListener(this)
        }
    }

    /**
     * Walks the text space by space. For "cat dog " it spans 0 to 3 and 4 to 7, then stops when
     * startIndex reaches 8. Runs of spaces yield empty ranges, which are skipped. The cast
     * requires the view's text to be a SpannableStringBuilder.
     */
    private fun setSpansForWords(keywords: String) {
        // Now split words and add spans as necessary
        var startIndex = 0
        var endIndex: Int
        val spanTextLength = keywords.length
        var addSpans = true

        while (addSpans && startIndex < spanTextLength) {

            endIndex = keywords.indexOf(" ", startIndex)

            // A final word with no trailing space is still spanned up to the end of the text.
            if (endIndex == -1) {
                addSpans = false
                endIndex = spanTextLength
            }
            if (endIndex - startIndex > 0) {

                (text as SpannableStringBuilder).setSpan(
                    RoundedBackgroundSpanNew(context, mBackgroundColor, mTextColor, textSize),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
            startIndex = endIndex + 1
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val text = text
        // Any caret or selection away from the end is replaced by a caret at the end. That
        // setSelection call triggers this method again, and the second call reaches super.
        if (text != null && (selStart != text.length || selEnd != text.length)) {
            setSelection(text.length)
            return
        }

        super.onSelectionChanged(selStart, selEnd)

    }
}
