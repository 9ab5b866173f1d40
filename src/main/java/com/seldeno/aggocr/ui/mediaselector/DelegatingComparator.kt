package com.seldeno.aggocr.ui.mediaselector


class DelegatingComparator<T> (val kind:Int,val delegate: Any): Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Kinds 0 and 1 need delegate to be a two-argument function; any other kind casts it to
        // the same two-argument function.
        when(kind){
            0,1-> {
                return (delegate as Function2<T, T, Int>).invoke(o1, o2)
            }
            else->{
                return (delegate as Function2<T, T, Int>).invoke(o1, o2)
            }
        }
    }
}
