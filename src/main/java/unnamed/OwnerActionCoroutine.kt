package unnamed

private suspend fun computeOwnerLiveData(liveData: OwnerData) {
    OwnerData.computeLiveData(liveData)
}

private suspend fun refreshOwnerLiveData(liveData: OwnerData) {
    // Makes the same call as computeOwnerLiveData.
    OwnerData.computeLiveData(liveData)
}
