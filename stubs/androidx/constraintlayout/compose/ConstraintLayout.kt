// Stand-in for androidx.constraintlayout.compose (constraintlayout-compose, an Android AAR; the
// multiplatform ports keep helpersHashCode, Measurer and designInfoProvider internal, which the app's code
// calls). A small constraint layout: each child is placed on each axis by the anchors its constrainAs
// block links (to the parent or to other children): one side pins it, both sides center it, and
// Dimension.fillToConstraints stretches it between them. Children without constraints sit at the start.
// A wrap-content side of the layout takes the extent of its fixed and wrap-content children.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit
) {
    val measurer = remember { Measurer() }
    val scope = remember { ConstraintLayoutScope() }
    Layout(
        content = {
            scope.reset()
            scope.content()
        },
        modifier = modifier.semantics { designInfoProvider = measurer },
        measurePolicy = measurer
    )
}

private val DesignInfoDataKey = SemanticsPropertyKey<Measurer>("DesignInfoProvider")

/** The measurer of a constraint layout, published in its semantics for design tooling. */
var SemanticsPropertyReceiver.designInfoProvider by DesignInfoDataKey

class ConstrainedLayoutReference(internal val id: Any) {
    val start = VerticalAnchor(this, false)
    val end = VerticalAnchor(this, true)
    val top = HorizontalAnchor(this, false)
    val bottom = HorizontalAnchor(this, true)
}

class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val isEnd: Boolean)

class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val isEnd: Boolean)

class VerticalAnchorable internal constructor() {
    internal var target: VerticalAnchor? = null

    /**
     * Takes no margin, unlike the library's linkTo(anchor, margin, goneMargin), so a linked side
     * sits flush on its anchor.
     */
    fun linkTo(anchor: VerticalAnchor) {
        target = anchor
    }
}

class HorizontalAnchorable internal constructor() {
    internal var target: HorizontalAnchor? = null

    fun linkTo(anchor: HorizontalAnchor) {
        target = anchor
    }
}

class Dimension private constructor(internal val fixed: Dp?, internal val fill: Boolean) {
    companion object {
        fun value(dp: Dp): Dimension = Dimension(dp, false)
        val fillToConstraints: Dimension = Dimension(null, true)
        val wrapContent: Dimension = Dimension(null, false)
    }
}

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    val start = VerticalAnchorable()
    val end = VerticalAnchorable()
    val top = HorizontalAnchorable()
    val bottom = HorizontalAnchorable()
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
}

class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    /**
     * Only three refs can be destructured here; the library's createRefs gives up to sixteen.
     */
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
}

class ConstraintLayoutScope {
    private var childId = 0

    /** Hash of the helpers (guidelines, barriers, chains) made in this pass; this stand-in makes none. */
    var helpersHashCode: Int = 0
        private set

    fun reset() {
        childId = 0
        helpersHashCode = 0
    }

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(childId++)

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(
        ref: ConstrainedLayoutReference,
        constrainBlock: ConstrainScope.() -> Unit
    ): Modifier = layoutId(ChildConstraints(ref, constrainBlock))
}

private data class ChildConstraints(
    val ref: ConstrainedLayoutReference,
    val block: ConstrainScope.() -> Unit
)

/** One axis of one child: the ids and sides its two anchors link to, its size rule, then its result. */
private class Span(
    val startId: Any?, val startIsEnd: Boolean,
    val endId: Any?, val endIsEnd: Boolean,
    val dimension: Dimension
) {
    val fills get() = dimension.fill && startId != null && endId != null
    var size = 0
    var position: Int? = null
}

class Measurer : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val parentId = Any()
        val children = measurables.map { measurable ->
            val scope = ConstrainScope(ConstrainedLayoutReference(parentId))
            val child = measurable.layoutId as? ChildConstraints
            child?.block?.invoke(scope)
            fun anchorId(ref: ConstrainedLayoutReference?) = ref?.let { if (it === scope.parent) parentId else it.id }
            Triple(
                child?.ref?.id,
                Span(
                    anchorId(scope.start.target?.ref), scope.start.target?.isEnd ?: false,
                    anchorId(scope.end.target?.ref), scope.end.target?.isEnd ?: false,
                    scope.width
                ),
                Span(
                    anchorId(scope.top.target?.ref), scope.top.target?.isEnd ?: false,
                    anchorId(scope.bottom.target?.ref), scope.bottom.target?.isEnd ?: false,
                    scope.height
                )
            )
        }
        val placeables = arrayOfNulls<Placeable>(measurables.size)

        fun measureChild(index: Int) {
            val (_, h, v) = children[index]
            fun axis(span: Span, max: Int): Pair<Int, Int> = when {
                span.fills -> span.size to span.size
                span.dimension.fixed != null -> span.dimension.fixed.roundToPx().let { it to it }
                else -> 0 to max
            }
            val (minW, maxW) = axis(h, constraints.maxWidth)
            val (minH, maxH) = axis(v, constraints.maxHeight)
            val placeable = measurables[index].measure(Constraints(minW, maxW, minH, maxH))
            placeables[index] = placeable
            h.size = placeable.width
            v.size = placeable.height
        }

        // The wrap-content size is that of the largest single child, not the extent of children
        // stacked by their links, as the library computes it.
        fun parentSize(spans: List<Span>, min: Int, max: Int): Int =
            if (min == max) max else spans.filter { !it.fills }.maxOfOrNull { it.size }?.coerceIn(min, max) ?: min

        // Places each span by its anchors, repeating while some span links to one placed meanwhile; a span
        // whose anchors never get placed (a cycle) keeps no position and sits at the start.
        fun resolve(spans: List<Span>, parentSize: Int) {
            spans.forEach { it.position = null }
            val byId = children.indices.mapNotNull { i -> children[i].first?.let { it to spans[i] } }.toMap()
            fun coordinate(id: Any?, isEnd: Boolean): Int? = when (id) {
                null -> null
                parentId -> if (isEnd) parentSize else 0
                else -> byId[id]?.position?.let { if (isEnd) it + byId.getValue(id).size else it }
            }
            var progress = true
            while (progress) {
                progress = false
                for (span in spans.filter { it.position == null }) {
                    val from = coordinate(span.startId, span.startIsEnd)
                    val to = coordinate(span.endId, span.endIsEnd)
                    if ((span.startId != null && from == null) || (span.endId != null && to == null)) continue
                    span.position = when {
                        span.fills -> {
                            span.size = (to!! - from!!).coerceAtLeast(0)
                            from
                        }
                        from != null && to != null -> (from + to - span.size) / 2
                        from != null -> from
                        to != null -> to - span.size
                        else -> 0
                    }
                    progress = true
                }
            }
        }

        val horizontal = children.map { it.second }
        val vertical = children.map { it.third }
        // Fixed and wrap-content children first: their sizes give the layout's wrap-content size,
        // which the children that fill their constraints then divide.
        children.indices.filter { !horizontal[it].fills && !vertical[it].fills }.forEach { measureChild(it) }
        horizontal.filter { it.dimension.fixed != null }.forEach { it.size = it.dimension.fixed!!.roundToPx() }
        vertical.filter { it.dimension.fixed != null }.forEach { it.size = it.dimension.fixed!!.roundToPx() }
        val width = parentSize(horizontal, constraints.minWidth, constraints.maxWidth)
        val height = parentSize(vertical, constraints.minHeight, constraints.maxHeight)
        resolve(horizontal, width)
        resolve(vertical, height)
        children.indices.filter { placeables[it] == null }.forEach { measureChild(it) }
        resolve(horizontal, width)
        resolve(vertical, height)

        return layout(width, height) {
            placeables.forEachIndexed { index, placeable ->
                placeable?.placeRelative(horizontal[index].position ?: 0, vertical[index].position ?: 0)
            }
        }
    }
}
