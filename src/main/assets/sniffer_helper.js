window.jsSpider = {
    isHttp: function (url) {
        return typeof url === 'string' && url.indexOf('http') === 0;
    },
    meta: function (name) {
        var node = document.querySelector('meta[property="' + name + '"], meta[name="' + name + '"]');
        return node ? node.getAttribute('content') : null;
    },
    videoUrl: function () {
        var videos = document.querySelectorAll('video');
        for (var i = 0; i < videos.length; i++) {
            var candidates = [videos[i].currentSrc, videos[i].src];
            var sources = videos[i].querySelectorAll('source');
            for (var j = 0; j < sources.length; j++) {
                candidates.push(sources[j].src);
            }
            for (var k = 0; k < candidates.length; k++) {
                if (this.isHttp(candidates[k])) {
                    return candidates[k];
                }
            }
        }
        return null;
    },
    video: function (url, name) {
        return this.isHttp(url) ? {videoName: name || document.title, videoUrl: url} : null;
    },
    pictures: function (urls) {
        var title = document.title;
        var seen = {};
        var pics = [];
        for (var i = 0; i < urls.length; i++) {
            if (this.isHttp(urls[i]) && !seen[urls[i]]) {
                seen[urls[i]] = true;
                pics.push({picUrl: urls[i], picName: title + '_' + (pics.length + 1)});
            }
        }
        return pics;
    },
    imageUrls: function () {
        var images = document.images;
        var urls = [];
        for (var i = 0; i < images.length; i++) {
            urls.push(images[i].currentSrc || images[i].src);
        }
        return urls;
    },
    commonSnifferVideo: function () {
        return this.video(this.videoUrl(), document.title);
    },
    jsSnifferXhs: function () {
        return this.video(this.meta('og:video') || this.videoUrl(), this.meta('og:title'));
    },
    jsSnifferDyPictures: function () {
        return this.pictures(this.imageUrls());
    },
    jsSnifferXhsPictures: function () {
        var metas = document.querySelectorAll('meta[property="og:image"], meta[name="og:image"]');
        var urls = [];
        for (var i = 0; i < metas.length; i++) {
            urls.push(metas[i].getAttribute('content'));
        }
        return this.pictures(urls.length > 0 ? urls : this.imageUrls());
    }
};
